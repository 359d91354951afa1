/*
 * Holds fixed user-facing error texts as public constants; all but firmwareMismatch are written in
 * Persian script, and nothing shown ties them to ErrorEnum constants, so callers pair text and
 * type themselves.
 */
package com.galtatec.hardware.error;

public class ErrorMessages {
    public static final String ecuConnectError = "خطا در برقراری ارتباط با ایسیو خودرو";
    public static final String exeCommandError = "خطا در انجام عملیات";
    /**
     * The only entry written in English.
     */
    public static final String firmwareMismatch = "Firmware Mismatch";
    public static final String bleConnectError = "خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ";
    public static final String ecuNotSoldError = "لایسنس ایسیو انتخابی در این دستگاه خریداری نشده است!";
    public static final String fileNotExistError = "فایل موجود نیست!";
    public static final String hardwareVersionError = "دستگاه شما نیاز به بروز رسانی دارد لطفا به شرکت سازنده مراجعه کنید تا رایگان مراحل بروز رسانی برای شما انجام گیرد!";
    public static final String filestreamError = "خطا در دریافت فایل";
    /**
     * Uses "final static" in place of "static final"; the two orders mean the same in Java.
     */
    public final static String SetLogError = "خطا در ایجاد گزارش!";
    public final static String OutOfMemoryForLog = "مقدار زمان گزارش قابل قبول نیست! لطفا زمان یا تعداد پارامتر ها را کم کنید.";
}
