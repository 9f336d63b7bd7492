package com.zendetor.job.utils;

public class PhoneFormatCheckUtils {

    /** 13812345678 → 138****5678; a number too short to mask is returned as it is. */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
