/*
 * Holds one birthday entry's display values as text plus a picture, set through setters and read
 * back through getters with no checks or conversion. The day count is stored as a string, and the
 * today test reads it back by exact text match, so callers must store it as plain digits.
 */
package com.talnoza.android.app.birthdayreminder;

import android.graphics.Bitmap;

/**
 * Holds the display data of a birthday.
 */
public class BirthdayDataWrapper {
    private String fullName;
    private String birthday;
    private String zodiac;
    private String daysUntil;
    private String age;
    private String id;
    private Bitmap image;

    /**
     * True only for the exact text "0"; null, "00" or " 0" all give false.
     */
    protected final boolean isBirthdayToday() {
        return daysUntil != null && "0".equals(daysUntil);
    }

    public final String getDaysUntil() {
        return daysUntil;
    }

    public final void setDaysUntil(String daysUntil) {
        this.daysUntil = daysUntil;
    }

    public final String getAge() {
        return age;
    }

    public final String getBirthday() {
        return birthday;
    }

    public final String getFullName() {
        return fullName;
    }

    public final Bitmap getImage() {
        return image;
    }

    public final String getZodiac() {
        return zodiac;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final void setImage(Bitmap image) {
        this.image = image;
    }

    public final void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    @Override
    public final String toString() {
        // Leaves out zodiac, day count, id and image.
        return "[ fullName=" + fullName + ", birthday=" + birthday + " , age=" + age + "]";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
