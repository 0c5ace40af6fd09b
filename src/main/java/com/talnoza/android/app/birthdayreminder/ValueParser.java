package com.talnoza.android.app.birthdayreminder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValueParser {

  /**
   * The raw data to be used in extra field
   */
  private String rawData;

  /**
   * Date of the database
   */
  private String rawDate;

  /**
   * rawID contains all the ID's List
   */
  private String rawID;

  /**
   * Current Date
   */
  private String currentDate;

  /**
   * Add an id
   */
  public void addID(String id) {
    // Each id is wrapped in its own colons, giving ":1::2:", so containsID matches whole ids only.
    rawID = rawID + ":" + id + ":";
  }

  /**
   * Refresh the raw date
   */
  public void updateDate() {
    rawDate = getCurrentDate();
  }

  /**
   * Return the raw data
   */
  public String getRawData() {
    rawData = "@" + rawDate + "@[" + rawID + "]";
    return rawData;
  }

  /**
   * setIDs and update the date
   */
  public void setID(String id) {
    rawID = ":" + id + ":";
    this.updateDate();
  }

  /**
   * Check whether the extra field data is still truely the current data.
   */
  public boolean isSameDate() {
    // currentDate is set only by processRawData, so that must run first.
    return currentDate.equals(rawDate);
  }

  /**
   * Return the date as string
   * 
   * @return the current date
   */
  private String getCurrentDate() {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
    Calendar calendar = Calendar.getInstance();
    Date date = calendar.getTime();
    return formatter.format(date);
  }

  /**
   * Check whether the parser contains the id
   */
  public boolean containsID(String id) {
    // Searches rawData, which only processRawData or getRawData set. The colons keep ids whole:
    // ":1:" is not found in ":12:".
    return rawData.contains(":" + id + ":");
  }

  /**
   * Extract the date and the ids from the raw data.
   * 
   * @param data the rawdata @date@[id1:id2:id3]
   */
  public void processRawData(String data) {
    currentDate = getCurrentDate();
    rawData = data;

    Pattern regex = Pattern.compile("@(.*?)@\\[(.*?)\\]");
    Matcher regexMatcher = regex.matcher(data);
    // With several @..@[..] groups the last one wins. With none, rawDate and rawID keep their
    // previous values.
    while (regexMatcher.find()) {
      rawDate = regexMatcher.group(1); // Contains date
      rawID = regexMatcher.group(2); // Contains list of IDS
    }
  }

}
