package com.galtatec.hardware.operations.register;

/**
 * Empty result type for REGISTER_RDIP callbacks. Success carries no data.
 */
public class RegisterResponse {
}
