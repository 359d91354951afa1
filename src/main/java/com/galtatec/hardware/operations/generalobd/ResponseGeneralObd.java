/*
 * Passes a single response byte to the serial service's responseGeneralObd call; the byte defaults
 * to 0, and execute silently does nothing without a service.
 */
package com.galtatec.hardware.operations.generalobd;

import com.galtatec.hardware.Rdip;

public class ResponseGeneralObd {

   private byte responseType;

   public ResponseGeneralObd responseType(byte responseType) {
      this.responseType = responseType;
      return this;
   }

   public ResponseGeneralObd execute() {
      if (Rdip.serialService == null) {
         return this;
      }
      Rdip.serialService.responseGeneralObd(responseType);
      return this;
   }
}
