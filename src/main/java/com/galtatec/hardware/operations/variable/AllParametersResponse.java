/*
 * Holds the parameter list produced by an all-parameters read and returns it unchanged through its
 * single getter.
 */
package com.galtatec.hardware.operations.variable;

import com.galtatec.hardware.model.ParameterItemPro;

import java.util.List;

public class AllParametersResponse {

    private List<ParameterItemPro> parameters;

    public AllParametersResponse(List<ParameterItemPro> parameters) {
        this.parameters = parameters;
    }

    public List<ParameterItemPro> getParameters() {
        return parameters;
    }
}
