/*
 * Opens a general OBD session with an ECU. A staged builder requires context, ECU id and two
 * database paths, in that order, before quiet mode, language and connection mode become settable.
 * In NEAR mode execute opens both database files on the shared EcuDatabaseAccess instance and
 * hands it to EcuDb, then pushes the settings to the serial service, registers the callback under
 * GENERAL_OBD and starts communication with the ECU.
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
import com.galtatec.hardware.rayan.ConnectionMode;

public class GeneralObd {

   private String ecuDbPath;
   private Context context;
   private int ecuId;
   private String ecuDb56Path;
   private int language = 1;
   private boolean isQuiteMode = false;
   private ConnectionMode connectionMode = ConnectionMode.NEAR;

   private GeneralObd() {
   }

   /**
    * Each call makes a fresh Steps and GeneralObd, so separate builders never share settings.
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

      void execute(GeneralCallback<GeneralObdResponse> callback);
   }

   // Steps and builder
   private static class Steps implements ContextStep, EcuId, EcuDbPath, Optional, EcuDb56Path {

      /**
       * Every step writes into this one object and returns the same Steps, so the stage interfaces
       * differ only in which methods they expose.
       */
      private final GeneralObd generalObd;

      Steps() {
         Log.d("RdipModule", "Stpes ConnectEcu");
         generalObd = new GeneralObd();
      }

      @Override
      public EcuId context(Context context) {
         generalObd.context = context;
         return this;
      }

      @Override
      public EcuDbPath ecuId(int ecuId) {
         generalObd.ecuId = ecuId;
         return this;
      }

      @Override
      public EcuDb56Path ecuDbPath(String ecuDbPath) {
         generalObd.ecuDbPath = ecuDbPath;
         return this;
      }

      @Override
      public Optional ecuDb56Path(String ecuDb56Path) {
         generalObd.ecuDb56Path = ecuDb56Path;
         return this;
      }

      @Override
      public Optional quiteMode(boolean isQuiteMode) {
         generalObd.isQuiteMode = isQuiteMode;
         return this;
      }

      @Override
      public Optional language(int language) {
         generalObd.language = language;
         return this;
      }

      @Override
      public Optional connectionMode(ConnectionMode connectionMode) {
         generalObd.connectionMode = connectionMode;
         return this;
      }

      @Override
      public void execute(GeneralCallback<GeneralObdResponse> callback) {

         // Any mode other than NEAR is answered with an error.
         if (generalObd.connectionMode == ConnectionMode.NEAR) {

            EcuDatabaseAccess databaseAccess = EcuDatabaseAccess.getInstance();
            // Both paths are opened on the same singleton, the second after the first, before the
            // serial service is checked; so EcuDb is updated even when the call then fails with a
            // connection error.
            databaseAccess.open(generalObd.context, generalObd.ecuDbPath);
            databaseAccess.open(generalObd.context, generalObd.ecuDb56Path);
            EcuDb.getInstance().setEcuDb(databaseAccess);

            if (Rdip.serialService == null) {
               callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
               return;
            }
            // Quiet mode, language and ECU id are placed on the service before the callback is
            // registered and communicateEcu starts, so the session begins with these values.
            Rdip.serialService.setIsQuiteMode(generalObd.isQuiteMode);
            Rdip.serialService.setLanguage(generalObd.language);
            Rdip.serialService.setEcuId(generalObd.ecuId);
            Rdip.serialService.setCallback(CallbackType.GENERAL_OBD, callback);
            Rdip.serialService.communicateEcu(true);
         } else {
            // Here no database is opened and the serial service is not touched.
            callback.onError(new RdipError(ErrorMessages.exeCommandError, ErrorEnum.EXE_ERROR));
         }

      }
   }

}
