/*
 * An immutable value of four strings, passed between screens and the service as a Parcelable.
 * writeToParcel writes the fields in one fixed order, and CREATOR reads them back in that order
 * into the constructor. A field added later must be written and read at the same position in both,
 * or values shift into the wrong fields.
 */
package online.obvifen.free_music_mp3_player.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song: title, artist name, length as "mm:ss" and the URL it plays from (a stream, or the
 * path of a downloaded file). Parcelable, so that it travels in the intent extra "song".
 */
public class Song implements Parcelable
{
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        public Song createFromParcel(final Parcel parcel) {
            // Java evaluates arguments left to right, so the four reads fill title, artistName,
            // length and url in the order writeToParcel wrote them.
            return new Song(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public Song[] newArray(final int size) {
            return new Song[size];
        }
    };
    private final String title;
    private final String artistName;
    private final String length;
    private final String url;

    public Song(final String title, final String artistName, final String length, final String url) {
        this.title = title;
        this.artistName = artistName;
        this.length = length;
        this.url = url;
    }

    public String getTitle() {
        return this.title;
    }

    public String getArtistName() {
        return this.artistName;
    }

    public String getLength() {
        return this.length;
    }

    public String getUrl() {
        return this.url;
    }

    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.artistName);
        parcel.writeString(this.length);
        parcel.writeString(this.url);
    }
}
