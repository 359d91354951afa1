/*
 * Holds the sixth registration step's six document strings, doc through doc6, which Gson fills
 * from keys of the same names; any missing key leaves its getter returning null.
 */
package com.welbevia.mechanic.retrofit.models.responses;

public class GetRegisterStep6 extends EnhancedResponse {
    String doc;
    String doc2;
    String doc3;
    String doc4;
    String doc5;
    String doc6;

    public GetRegisterStep6(boolean success, String message, int status) {
        super(success, message, status);
    }

    /**
     * These two overrides only forward to EnhancedResponse and change nothing.
     */
    @Override
    public String getMessage() {
        return super.getMessage();
    }

    @Override
    public int getStatus() {
        return super.getStatus();
    }


    public String getDoc() {
        return doc;
    }

    public String getDoc2() {
        return doc2;
    }

    public String getDoc3() {
        return doc3;
    }

    public String getDoc4() {
        return doc4;
    }

    public String getDoc5() {
        return doc5;
    }

    public String getDoc6() {
        return doc6;
    }


}
