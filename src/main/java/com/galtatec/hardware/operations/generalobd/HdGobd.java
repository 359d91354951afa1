/*
 * Opens a heavy-duty general OBD session with an ECU, following the same steps as GeneralObd. A
 * staged builder requires context, ECU id and two database paths, in that order, before quiet
 * mode, language and connection mode can be set. In NEAR mode execute opens both database files on
 * the shared EcuDatabaseAccess instance, hands it to EcuDb, then configures the serial service,
 * registers the callback under HD_GENERAL_OBD and starts ECU communication.
 */
package com.galtatec.hardware.operations.generalobd;

import android.content.Context;
import android.util.Log;

import com.galtatec.hardware.EcuDb;
import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.db.EcuDatabaseAccess;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.ErrorMessages;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.operations.variable.HdGobdResponse;
import com.galtatec.hardware.rayan.ConnectionMode;

public class HdGobd {
   private String ecuDbPath;
   private Context context;
   private int ecuId;
   private String ecuDb56Path;
   private int language = 1;
   private boolean isQuiteMode = false;
   private ConnectionMode connectionMode = ConnectionMode.NEAR;

   private HdGobd() {
   }

   /**
    * Each call makes a fresh Steps and HdGobd, so separate builders never share settings.
    */
   public static ContextStep builder() {
      Log.d("RdipModule", "builder ConnectEcu");
      return new Steps();
   }

   // Step 1: Context
   public interface ContextStep {
      EcuId context(Context context);
   }

   // Step 2: EcuId
   public interface EcuId {
      EcuDbPath ecuId(int ecuId);
   }

   public interface EcuDbPath {
      EcuDb56Path ecuDbPath(String ecuDbPath);
   }

   public interface EcuDb56Path {
      Optional ecuDb56Path(String ecuDb56Path);
   }

   // Step 3: Optional Parameters
   public interface Optional {
      Optional quiteMode(boolean isQuiteMode);

      Optional language(int language);

      Optional connectionMode(ConnectionMode connectionMode);

      void execute(GeneralCallback<HdGobdResponse> callback);
   }

   // Steps and builder
   private static class Steps implements ContextStep, EcuId, EcuDbPath, Optional, EcuDb56Path {

      /**
       * Every step writes into this one object and returns the same Steps, so the stage interfaces
       * differ only in which methods they expose.
       */
      private final HdGobd hdGeneralObd;

      Steps() {
         Log.d("RdipModule", "Stpes ConnectEcu");
         hdGeneralObd = new HdGobd();
      }

      @Override
      public EcuId context(Context context) {
         hdGeneralObd.context = context;
         return this;
      }

      @Override
      public EcuDbPath ecuId(int ecuId) {
         hdGeneralObd.ecuId = ecuId;
         return this;
      }

      @Override
      public EcuDb56Path ecuDbPath(String ecuDbPath) {
         hdGeneralObd.ecuDbPath = ecuDbPath;
         return this;
      }

      @Override
      public Optional ecuDb56Path(String ecuDb56Path) {
         hdGeneralObd.ecuDb56Path = ecuDb56Path;
         return this;
      }

      @Override
      public Optional quiteMode(boolean isQuiteMode) {
         hdGeneralObd.isQuiteMode = isQuiteMode;
         return this;
      }

      @Override
      public Optional language(int language) {
         hdGeneralObd.language = language;
         return this;
      }

      @Override
      public Optional connectionMode(ConnectionMode connectionMode) {
         hdGeneralObd.connectionMode = connectionMode;
         return this;
      }

      @Override
      public void execute(GeneralCallback<HdGobdResponse> callback) {

         // Outside NEAR mode nothing is opened or sent, and the callback gets an error.
         if (hdGeneralObd.connectionMode == ConnectionMode.NEAR) {

            EcuDatabaseAccess databaseAccess = EcuDatabaseAccess.getInstance();
            // The second path is opened after the first on the same singleton, and both happen
            // before the serial service check, so EcuDb is set even when the call then fails with
            // a connection error.
            databaseAccess.open(hdGeneralObd.context, hdGeneralObd.ecuDbPath);
            databaseAccess.open(hdGeneralObd.context, hdGeneralObd.ecuDb56Path);
            EcuDb.getInstance().setEcuDb(databaseAccess);

            if (Rdip.serialService == null) {
               callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
               return;
            }
            // Settings reach the service before the callback is registered and communicateEcu
            // starts, so the session begins with them.
            Rdip.serialService.setIsQuiteMode(hdGeneralObd.isQuiteMode);
            Rdip.serialService.setLanguage(hdGeneralObd.language);
            Rdip.serialService.setEcuId(hdGeneralObd.ecuId);
            // The HD_GENERAL_OBD type and the HdGobdResponse callback are what set this request
            // apart from GeneralObd.
            Rdip.serialService.setCallback(CallbackType.HD_GENERAL_OBD, callback);
            Rdip.serialService.communicateEcu(true);
         } else {
            callback.onError(new RdipError(ErrorMessages.exeCommandError, ErrorEnum.EXE_ERROR));
         }

      }
   }

}
