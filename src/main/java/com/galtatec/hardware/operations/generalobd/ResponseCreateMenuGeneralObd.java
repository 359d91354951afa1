/*
 * Passes a chosen index to the serial service's responseCreateMenuGeneralObd call; the index
 * defaults to 0, and execute does nothing without a service.
 */
package com.galtatec.hardware.operations.generalobd;

import com.galtatec.hardware.Rdip;

public class ResponseCreateMenuGeneralObd {

   private int index;

   public ResponseCreateMenuGeneralObd index(int index) {
      this.index = index;
      return this;
   }

   public ResponseCreateMenuGeneralObd execute() {
      if (Rdip.serialService == null) {
         return this;
      }
      Rdip.serialService.responseCreateMenuGeneralObd(index);
      return this;
   }


}
