/*
 * Builds a request to read variable values from an ECU and sends it through the shared
 * Rdip.serialService. The builder is a staged chain. builder() returns the ecuId step, which leads
 * to a command step, which leads to the optional settings and the two execute calls, so an ECU id
 * and a command choice must be given first. One Steps object fills one private Variable, so a
 * chain should not be reused across requests. Results come back through the callback registered
 * with serialService, not as a return value.
 */
package com.galtatec.hardware.operations.variable;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.rayan.ConnectionMode;

import java.util.List;
import java.util.Map;

public class Variable {

    private int ecuId;
    private int commandId;
    /**
     * Only executeAllParameters reads this; execute sends commandId alone.
     */
    private List<Integer> commandIds;
    private boolean isQuiteMode = false;
    /**
     * Defaults to 1 and is passed to setLanguage on both execute paths.
     */
    private int language = 1;
    private boolean isDashboardMode = false;
    /**
     * Stays null unless commandMap is called, and is then passed as is to readAllParameters.
     */
    private Map<Integer, List<Integer>> commandMap = null;
    private ConnectionMode connectionMode = ConnectionMode.NEAR;

    /**
     * Private so that instances can only come from the builder.
     */
    private Variable() {
    }

    public static EcuIdStep builder() {
        return new Variable.Steps();
    }

    public interface EcuIdStep {
        CommandIdStep ecuId(int ecuId);
    }

    public interface CommandIdStep {
        OptionalStep commandId(int commandId);
        OptionalStep commandIds(List<Integer> commandIds);
    }

    public interface OptionalStep {
        OptionalStep commandMap(Map<Integer, List<Integer>> commandMap);
        OptionalStep quiteMode(boolean isQuiteMode);
        OptionalStep isDashboardMode(boolean isDashboardMode);
        OptionalStep language(int language);
        OptionalStep connectionMode(ConnectionMode connectionMode);
        void execute(GeneralCallback<VariableResponse> responseCallback);
        void executeAllParameters(GeneralCallback<AllParametersResponse> responseCallback);
    }

    /**
     * Implements all three step interfaces. Each setter writes into the wrapped Variable and
     * returns this, typed as the next step.
     */
    private static class Steps implements EcuIdStep, CommandIdStep, OptionalStep {

        private final Variable variable;

        private Steps() {
            this.variable = new Variable();
        }

        @Override
        public CommandIdStep ecuId(int ecuId) {
            variable.ecuId = ecuId;
            return this;
        }

        @Override
        public OptionalStep commandId(int commandId) {
            variable.commandId = commandId;
            return this;
        }

        /**
         * Setting only commandIds leaves commandId at its default of 0.
         */
        @Override
        public OptionalStep commandIds(List<Integer> commandIds) {
            this.variable.commandIds = commandIds;
            return this;
        }

        @Override
        public OptionalStep commandMap(Map<Integer, List<Integer>> commandMap) {
            this.variable.commandMap = commandMap;
            return this;
        }

        @Override
        public OptionalStep quiteMode(boolean isQuiteMode) {
            this.variable.isQuiteMode = isQuiteMode;
            return this;
        }

        @Override
        public OptionalStep isDashboardMode(boolean isDashboardMode) {
            this.variable.isDashboardMode = isDashboardMode;
            return this;
        }

        @Override
        public OptionalStep language(int language) {
            this.variable.language = language;
            return this;
        }

        @Override
        public OptionalStep connectionMode(ConnectionMode connectionMode) {
            this.variable.connectionMode = connectionMode;
            return this;
        }

        @Override
        public void execute(GeneralCallback<VariableResponse> responseCallback) {
            // Without a serial service the callback gets BLE_CONNECT_ERROR at once and nothing is
            // sent.
            if (Rdip.serialService == null) {
                responseCallback.onError(
                        new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ",
                        ErrorEnum.BLE_CONNECT_ERROR));
                return;
            }
            // Registering the callback and language before exeCommand means both are in place when
            // the command is sent.
            Rdip.serialService.setCallback(CallbackType.VARIABLE, responseCallback);
            Rdip.serialService.setLanguage(variable.language);
            Rdip.serialService.setIsDashboardMode(false);
            Rdip.serialService.exeCommand(variable.ecuId, variable.commandId, variable.isQuiteMode, variable.isDashboardMode);
        }

        @Override
        public void executeAllParameters(GeneralCallback<AllParametersResponse> callback) {
            if (Rdip.serialService == null) {
                callback.onError(
                        new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ",
                                ErrorEnum.BLE_CONNECT_ERROR));
                return;
            }
            // Registers under ALL_PARAMETERS, then sends the dashboard flag, command map, ECU id,
            // command id list and quiet flag in one readAllParameters call.
            Rdip.serialService.setCallback(CallbackType.ALL_PARAMETERS, callback);
            Rdip.serialService.setLanguage(variable.language);
            Rdip.serialService.readAllParameters(variable.isDashboardMode, variable.commandMap,
                    variable.ecuId, variable.commandIds, variable.isQuiteMode);

        }

    }
}
