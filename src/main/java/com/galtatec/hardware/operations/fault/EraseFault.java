/*
 * Builds and runs a fault-erase command for one ECU. A staged builder demands ecuId and then
 * commandId before the optional settings and execute become reachable. Each step writes into one
 * private EraseFault held by Steps and returns that same Steps object. Execute registers the
 * callback under ERRASE_FAULT, sets the language, then runs the command on the shared serial
 * service.
 */
package com.galtatec.hardware.operations.fault;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.rayan.ConnectionMode;

public class EraseFault {

   private int ecuId;

   private int commandId;
   private boolean isQuiteMode = false;
   private int language = 1;
   private ConnectionMode connectionMode = ConnectionMode.NEAR;

   /**
    * Callers get only the EcuId stage, so with the private constructor the required fields must be
    * given in order.
    */
   public static EcuId builder() {
      return new Steps();
   }

   // Step 1: Builder
   private EraseFault() {
   }

   // Step 2: Steps
   private static class Steps implements EcuId, CommandId, Optional {

      private final EraseFault eraseFault = new EraseFault();

      @Override
      public CommandId ecuId(int ecuId) {
         eraseFault.ecuId = ecuId;
         return this;
      }

      @Override
      public Optional commandId(int commandId) {
         eraseFault.commandId = commandId;
         return this;
      }

      @Override
      public Optional quiteMode(boolean isQuiteMode) {
         eraseFault.isQuiteMode = isQuiteMode;
         return this;
      }

      @Override
      public Optional language(int language) {
         eraseFault.language = language;
         return this;
      }

      @Override
      public Optional connectionMode(ConnectionMode connectionMode) {
         eraseFault.connectionMode = connectionMode;
         return this;
      }

      @Override
      public void execute(GeneralCallback<EraseFaultResponse> callback) {
         if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return;
         }

         // The callback and language are set before exeCommand so the reply handling already has
         // both; the final false argument is always passed fixed here.
         Rdip.serialService.setCallback(CallbackType.ERRASE_FAULT, callback);
         Rdip.serialService.setLanguage(eraseFault.language);
         Rdip.serialService.exeCommand(eraseFault.ecuId, eraseFault.commandId , eraseFault.isQuiteMode ,false );
      }
   }

   // Step 3: Interfaces
   public interface EcuId {
      CommandId ecuId(int ecuId);
   }

   public interface CommandId {
      Optional commandId(int commandId);
   }

   public interface Optional {
      Optional quiteMode(boolean isQuiteMode);

      Optional language(int language);

      Optional connectionMode(ConnectionMode connectionMode);

      void execute(GeneralCallback<EraseFaultResponse> callback);
   }

}
