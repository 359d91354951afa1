/*
 * Reads faults from an ECU through the shared serial service, either for one command or for a list
 * of commands. The staged builder demands ecuId, then commandId or commandIds, before the optional
 * settings and the two run methods appear; every step fills one private Fault held by Steps.
 * execute sends one command under the FAULT callback type, while executeAllFaults passes the whole
 * list to readAllFaults under ALL_FAULTS. Both register the callback and set the language before
 * sending.
 */
package com.galtatec.hardware.operations.fault;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.rayan.ConnectionMode;

import java.util.ArrayList;
import java.util.List;

public class Fault {

   private int ecuId;
   /**
    * Starts empty, so executeAllFaults sends an empty list unless commandIds was chosen in the
    * builder; choosing commandId leaves it untouched.
    */
   private List<Integer> commandIds = new ArrayList<>();
   private int commandId;
   private boolean isQuiteMode = false;
   private int language = 1;
   private ConnectionMode connectionMode = ConnectionMode.NEAR;

   private Fault() {
   }

   public static EcuIdStep builder() {
      return new Steps();
   }

   // Interfaces
   public interface EcuIdStep {
      CommandIdStep ecuId(int ecuId);
   }

   public interface CommandIdStep {
      OptionalStep commandId(int commandId);
      OptionalStep commandIds(List<Integer> commandIds);
   }

   public interface OptionalStep {
      OptionalStep quiteMode(boolean isQuiteMode);
      OptionalStep language(int language);
      OptionalStep connectionMode(ConnectionMode connectionMode);
      void execute(GeneralCallback<FaultResponse> callback);
      void executeAllFaults(GeneralCallback<AllFaultsResponse> callback);
   }

   // اجرای نهایی
   public interface BuildStep {
      void execute(GeneralCallback<FaultResponse> callback);
   }

   // Implementation
   private static class Steps implements EcuIdStep, CommandIdStep, OptionalStep {

      private final Fault fault = new Fault();

      @Override
      public CommandIdStep ecuId(int ecuId) {
         fault.ecuId = ecuId;
         return this;
      }

      @Override
      public OptionalStep commandId(int commandId) {
         fault.commandId = commandId;
         return this;
      }

      @Override
      public OptionalStep commandIds(List<Integer> commandIds) {
         // The caller's list is stored by reference, so changes made to it before executeAllFaults
         // runs reach the request.
         fault.commandIds = commandIds;
         return this;
      }

      @Override
      public OptionalStep quiteMode(boolean isQuiteMode) {
         fault.isQuiteMode = isQuiteMode;
         return this;
      }

      @Override
      public OptionalStep language(int language) {
         fault.language = language;
         return this;
      }

      @Override
      public OptionalStep connectionMode(ConnectionMode connectionMode) {
         fault.connectionMode = connectionMode;
         return this;
      }

      @Override
      public void execute(GeneralCallback<FaultResponse> callback) {
         if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return;
         }

         Rdip.serialService.setCallback(CallbackType.FAULT, callback);
         Rdip.serialService.setLanguage(fault.language);
         Rdip.serialService.exeCommand(fault.ecuId, fault.commandId,  fault.isQuiteMode,false);
      }
      @Override
      public void executeAllFaults(GeneralCallback<AllFaultsResponse> callback) {
         if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return;
         }

         Rdip.serialService.setCallback(CallbackType.ALL_FAULTS, callback);
         Rdip.serialService.setLanguage(fault.language);
         Rdip.serialService.readAllFaults(fault.ecuId, fault.commandIds, fault.isQuiteMode);
      }
   }
}
