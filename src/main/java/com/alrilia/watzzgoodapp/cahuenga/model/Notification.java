/*
 * Represents one notification received as JSON: its type, its senders, an object map with its type
 * name, an update date, a checked flag and display fields. formatSenders turns the sender list
 * into one readable phrase, using the localized text_and string as the connector before the last
 * name.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.R;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class Notification extends AbstractGOODBase {

    private static final long serialVersionUID = 8333142203084095738L;
    @JsonProperty("ID")
    protected String id;
    @JsonProperty("NotificationType")
    protected String notificationType;
    @JsonProperty("Senders")
    protected Collection<String> senders;
    /**
     * Kept as an untyped Map, so Jackson fills it with whatever keys the JSON object holds.
     */
    @JsonProperty("Object")
    protected Map object;
    @JsonProperty("ObjectType")
    protected String objectType;
    @JsonProperty("UpdateDate")
    protected Date updateDate;
    @JsonProperty("isCheck")
    protected boolean checked;
    @JsonProperty("Picture")
    protected String picture;
    @JsonProperty("Gender")
    protected int gender;
    @JsonProperty("Message")
    protected String message;
    @JsonProperty("URL")
    protected String url;
    
    public String getNotificationId() {
        return id;
    }
    
    public String getNotificationType() {
        return notificationType;
    }
    
    public Map getObject() {
        return object;
    }
    
    public String getObjectType() {
        return objectType;
    }
    
    public Date getUpdateDate() {
        return updateDate;
    }
    
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPicture() {
        return picture;
    }
    
    public int getGender() {
        return gender;
    }
    
    public String getMessage() {
        return message;
    }
    
    public String getUrl() {
        return url;
    }
    
    /**
     * Joins the senders with ", ", puts the text_and string before the last one and appends a
     * trailing space. For example, ["A","B","C"] gives "A, B <text_and> C ", ["A","B"] gives "A
     * <text_and> B ", ["A"] gives "A " and an empty collection gives " ". senders must be
     * non-null, or the loop throws.
     */
    public String formatSenders(Context context) {
        String retVal = "";
        int index = 0;
        for (String sender : senders) {
            if (index != 0) {
                if (index == senders.size() - 1) {
                    retVal += " " + context.getString(R.string.text_and) + " " + sender;
                }
                else {
                    retVal += ", "+ sender;
                }
            }
            else {
                retVal = sender;
            }
            index++;
        }
        retVal += " ";
        return retVal;
    }
}
