package com.welbevia.mechanic.rdip;

/**
 * Ordinals 0 to 4 are given in the comments, so reordering these constants changes their numbers.
 */
public enum DiagMenu {
    IDENTIFICATION, //0 شناسایی
    PARAMETER, //1 پارامتر
    FAULT, //2 خطا
    ERASE_FAULTS, //3 پاک کردن خطاها
    RESET_ECU //4 ریست ایسیو
}
