package com.welbevia.mechanic.utils;

public enum SnackBarType {
    SUCCESS, ERROR, WARNING, INFO, FIXED
}
