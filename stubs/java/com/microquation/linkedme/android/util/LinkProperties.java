// Stand-in for LinkedME's link properties (com.microquation.linkedme, not served). The link is
// hwime://linkedme?title=..&<control parameters> (the app's LinkedME scheme, as its manifest's
// MiddleActivity filter names it); fromUri reads one back.
package com.microquation.linkedme.android.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class LinkProperties implements Parcelable {
    public static final String SCHEME = "hwime";
    public static final String HOST = "linkedme";
    private String channel;
    private String feature;
    private String stage;
    private String h5Url;
    private boolean h5Guide;
    private final ArrayList<String> tags = new ArrayList<>();
    private final HashMap<String, String> controlParams = new HashMap<>();

    public LinkProperties() {
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void enableH5Guide(boolean enable) {
        h5Guide = enable;
    }

    public void addTag(String tag) {
        tags.add(tag);
    }

    public void addControlParameter(String key, String value) {
        controlParams.put(key, value);
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    public Uri toUri(String title) {
        Uri.Builder builder = new Uri.Builder().scheme(SCHEME).authority(HOST);
        if (title != null) builder.appendQueryParameter("title", title);
        for (String key : controlParams.keySet()) {
            if (controlParams.get(key) != null) builder.appendQueryParameter(key, controlParams.get(key));
        }
        return builder.build();
    }

    /** The properties of a link made by toUri, or null for any other link. */
    public static LinkProperties fromUri(Uri uri) {
        if (uri == null || !SCHEME.equals(uri.getScheme()) || !HOST.equals(uri.getHost()) || uri.getQuery() == null) return null;
        LinkProperties properties = new LinkProperties();
        for (String key : uri.getQueryParameterNames()) {
            if (!"title".equals(key)) properties.addControlParameter(key, uri.getQueryParameter(key));
        }
        return properties;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeString(feature);
        dest.writeString(stage);
        dest.writeString(h5Url);
        dest.writeInt(h5Guide ? 1 : 0);
        dest.writeStringList(tags);
        dest.writeMap(controlParams);
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            LinkProperties properties = new LinkProperties();
            properties.channel = in.readString();
            properties.feature = in.readString();
            properties.stage = in.readString();
            properties.h5Url = in.readString();
            properties.h5Guide = in.readInt() == 1;
            in.readStringList(properties.tags);
            in.readMap(properties.controlParams, String.class.getClassLoader());
            return properties;
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
