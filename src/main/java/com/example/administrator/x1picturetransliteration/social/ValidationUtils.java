package com.example.administrator.x1picturetransliteration.social;

/** Input checks shared by the account screens. */
public class ValidationUtils {
    /** A password may hold letters and digits only; callers check its length. */
    public static boolean isValidPassword(String password) {
        return password.matches("[A-Za-z0-9]+");
    }
}
