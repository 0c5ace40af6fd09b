package com.talnoza.android.app.birthdayreminder;

import android.graphics.Bitmap;

import com.talnoza.android.app.birthdayreminder.core.BirthDate;

/**
 * It is a data structure of Birthday information. Date of birth will be stored as instance of {@link BirthDate} . We have
 * <p/>
 * <pre>
 * {@code
 *   String name
 *   Bitmap image
 *   BirthDate birthDate
 *   String id
 * }
 * </pre>
 */
public class Contact {

    /**
     * Name of the person or celebrator.
     */
    private String name = null;

    /**
     * Set by BirthdayReminderHelper.openPhoto to the circle-cropped contact photo or the default
     * thumbnail.
     */
    private Bitmap image = null;

    /**
     * Birthday information
     */
    private BirthDate birthDate = null;

    /**
     * CONTACT_ID from the contacts provider, kept as text. It is parsed to a long for the photo
     * lookup and recorded in the SMS marker.
     */
    private String id;

    /**
     * @return the image
     */
    public final Bitmap getImage() {
        return image;
    }

    /**
     * @param image the image to set
     */
    public final void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * @return the name
     */
    public final String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * @return the date
     */
    public final BirthDate getBirthDate() {
        return birthDate;
    }

    /**
     * @param date the date to set
     */
    public final void setBirthDate(BirthDate date) {
        this.birthDate = date;
    }

    @Override
    public final String toString() {
        // The id and image are left out of this text.
        return "[ name=" + name + ", birthDate=" + birthDate + "]";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
