/*
 * Asks the serial service to show details for the fault at a chosen index; the builder requires
 * the index before execute is reachable.
 */
package com.galtatec.hardware.operations.fault;

import com.galtatec.hardware.Rdip;

// جزئیات عیب
public class FaultDetails {

   private int index;

   public static Index builder() {
      return new Steps();
   }

   // FaultDetails
   private FaultDetails() {
   }

   // Step 2: Steps for building FaultDetails
   private static class Steps implements Index, Execute {

      private final FaultDetails faultDetails = new FaultDetails();

      @Override
      public Execute index(int index) {
         faultDetails.index = index;
         return this;
      }

      @Override
      public void execute() {
         if (Rdip.serialService == null) {
            return;
         }
         Rdip.serialService.setIndex(faultDetails.index);
         Rdip.serialService.showFaultDetails();
      }
   }

   // Step 3: Interfaces
   public interface Index {
      Execute index(int index);
   }

   public interface Execute {
      void execute();
   }

}
