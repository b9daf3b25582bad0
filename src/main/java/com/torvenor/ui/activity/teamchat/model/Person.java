/*
 * Wraps a chat member as a Spyglass Mentionable for @-mentions in the message box. The constructor
 * turns nulls into "", so the getters and the prefix matching never see null. writeToParcel and
 * CREATOR handle the four strings in the same order, so a Person comes back unchanged from a
 * Parcel. PersonLoader copies the Employee entries of the shared member list once, when it is
 * built, and getSuggestions filters that copy by prefix.
 */
package com.torvenor.ui.activity.teamchat.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.torvenor.model.Employee;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A chat member that can be @-mentioned in a message. The mention shows the first name; mId is
 * the member's user id, which the message carries.
 */
public class Person implements Mentionable {

    private final String mId;
    private final String firstName;
    private final String lastName;
    private final String pictureURL;

    public Person(String mId, String firstName, String lastName, String pictureURL) {
        // A null argument becomes "". For example, new Person(null, "Ann", null, null) has mId ""
        // and last name "".
        this.mId = mId == null ? "" : mId;
        this.firstName = firstName == null ? "" : firstName;
        this.lastName = lastName == null ? "" : lastName;
        this.pictureURL = pictureURL == null ? "" : pictureURL;
    }

    public String getmId() {
        return mId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * The result is trimmed, so a member with only the first name "Ann" gives "Ann" rather than
     * "Ann ".
     */
    public String getFullName() {
        return (firstName + " " + lastName).trim();
    }

    public String getPictureURL() {
        return pictureURL;
    }

    @NonNull
    @Override
    public String getTextForDisplayMode(@NonNull MentionDisplayMode mode) {
        // Only FULL mode shows text, the first name. PARTIAL and NONE show nothing.
        switch (mode) {
            case FULL:
                return firstName;
            case PARTIAL:
            case NONE:
            default:
                return "";
        }
    }

    @NonNull
    @Override
    public MentionDeleteStyle getDeleteStyle() {
        // With FULL_DELETE, backspace removes the whole mention at once rather than one character
        // at a time.
        return MentionDeleteStyle.FULL_DELETE;
    }

    @Override
    public int getSuggestibleId() {
        // The suggestion id comes from the hash of mId. Every member with an empty mId therefore
        // shares id 0.
        return mId.hashCode();
    }

    @Override
    public String getSuggestiblePrimaryText() {
        // Suggestion lists show the full name, while the inserted mention shows only the first
        // name.
        return getFullName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (id, first, last, picture) must match the read order in
        // createFromParcel.
        dest.writeString(mId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(pictureURL);
    }

    public static final Parcelable.Creator<Person> CREATOR = new Parcelable.Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            // Reads in the write order. A null string read back becomes "" through the
            // constructor.
            return new Person(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };

    /**
     * The members of the open group, project or client chat (ConstantData.chatPersonalPreviewList,
     * as the chat screen sets it before making the loader) as mention suggestions.
     */
    public static class PersonLoader {
        /**
         * The people are copied from the shared list when the loader is built, so later changes to
         * that list do not reach this loader.
         */
        private final List<Person> people = new ArrayList<>();

        public PersonLoader(Resources resources) {
            List<?> members = ConstantData.chatPersonalPreviewList;
            // A missing member list leaves the loader empty, so it gives no suggestions.
            if (members == null) {
                return;
            }
            for (Object member : members) {
                // Entries that are not Employee are skipped.
                if (member instanceof Employee) {
                    Employee employee = (Employee) member;
                    people.add(new Person(employee.getUser_id(), employee.getFirst_name(), employee.getLast_name(), employee.getImage()));
                }
            }
        }

        /**
         * The members whose first or last name, or full name, starts with the typed keywords,
         * ignoring case; all members for an empty query.
         */
        public List<Person> getSuggestions(QueryToken queryToken) {
            // Lowercasing with Locale.US keeps the matching independent of the device locale.
            String prefix = queryToken.getKeywords().toLowerCase(Locale.US);
            List<Person> suggestions = new ArrayList<>();
            for (Person person : people) {
                // For example, "jo" matches both "John Smith" and "Ann Jones", while "ann j"
                // matches "Ann Jones" only through the full name. An empty query matches every
                // member.
                if (person.getFirstName().toLowerCase(Locale.US).startsWith(prefix)
                        || person.getLastName().toLowerCase(Locale.US).startsWith(prefix)
                        || person.getFullName().toLowerCase(Locale.US).startsWith(prefix)) {
                    suggestions.add(person);
                }
            }
            // Suggestions keep the order of the member list.
            return suggestions;
        }
    }
}
