// Stand-in for Tencent MMKV (com.tencent:mmkv), whose native code can't load on the JVM: only the
// members FMMKV calls. Each store (mmap id) keeps its values as bytes in memory and writes them
// all to <filesDir>/mmkv/<id> after every change; initialize() reads them back from there.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class MMKV {
    private static File rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Map<String, byte[]> values = new HashMap<>();

    private MMKV(File file) {
        this.file = file;
        if (!file.exists()) return;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            for (int n = in.readInt(); n > 0; n--) {
                String key = in.readUTF();
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                values.put(key, b);
            }
        } catch (IOException e) {
            values.clear();
        }
    }

    /** Sets the directory (<filesDir>/mmkv) and drops the open stores, so they are read again. */
    public static synchronized String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        instances.clear();
        return rootDir.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        MMKV kv = instances.get(mmapID);
        if (kv == null) instances.put(mmapID, kv = new MMKV(new File(rootDir, mmapID)));
        return kv;
    }

    private synchronized boolean put(String key, byte[] value) {
        if (value == null) values.remove(key); else values.put(key, value);
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeInt(values.size());
            for (Map.Entry<String, byte[]> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                out.writeInt(e.getValue().length);
                out.write(e.getValue());
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The stored bytes when there are at least min of them, else null. */
    private synchronized ByteBuffer get(String key, int min) {
        byte[] b = values.get(key);
        return b == null || b.length < min ? null : ByteBuffer.wrap(b);
    }

    public boolean encode(String key, boolean value) { return put(key, new byte[]{(byte) (value ? 1 : 0)}); }
    public boolean encode(String key, int value) { return put(key, ByteBuffer.allocate(4).putInt(value).array()); }
    public boolean encode(String key, long value) { return put(key, ByteBuffer.allocate(8).putLong(value).array()); }
    public boolean encode(String key, float value) { return put(key, ByteBuffer.allocate(4).putFloat(value).array()); }
    public boolean encode(String key, double value) { return put(key, ByteBuffer.allocate(8).putDouble(value).array()); }
    public boolean encode(String key, byte[] value) { return put(key, value); }

    public boolean encode(String key, String value) {
        return put(key, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    public boolean encode(String key, Set<String> value) {
        if (value == null) return put(key, null);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            for (String s : value) out.writeUTF(s);
        } catch (IOException e) {
            return false;
        }
        return put(key, bytes.toByteArray());
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) return put(key, null);
        Parcel p = Parcel.obtain();
        p.writeParcelable(value, 0);
        byte[] b = p.marshall();
        p.recycle();
        return put(key, b);
    }

    public boolean decodeBool(String key, boolean def) { ByteBuffer b = get(key, 1); return b == null ? def : b.get() != 0; }
    public int decodeInt(String key, int def) { ByteBuffer b = get(key, 4); return b == null ? def : b.getInt(); }
    public long decodeLong(String key, long def) { ByteBuffer b = get(key, 8); return b == null ? def : b.getLong(); }
    public float decodeFloat(String key, float def) { ByteBuffer b = get(key, 4); return b == null ? def : b.getFloat(); }
    public double decodeDouble(String key, double def) { ByteBuffer b = get(key, 8); return b == null ? def : b.getDouble(); }

    public byte[] decodeBytes(String key, byte[] def) {
        ByteBuffer b = get(key, 0);
        return b == null ? def : b.array().clone();
    }

    public String decodeString(String key, String def) {
        ByteBuffer b = get(key, 0);
        return b == null ? def : new String(b.array(), StandardCharsets.UTF_8);
    }

    public Set<String> decodeStringSet(String key, Set<String> def) {
        ByteBuffer b = get(key, 0);
        if (b == null) return def;
        Set<String> set = new HashSet<>();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(b.array()))) {
            while (in.available() > 0) set.add(in.readUTF());
        } catch (IOException e) {
            return def;
        }
        return set;
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T def) {
        ByteBuffer b = get(key, 0);
        if (b == null) return def;
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(b.array(), 0, b.array().length);
            p.setDataPosition(0);
            T value = p.readParcelable(tClass.getClassLoader());
            return tClass.isInstance(value) ? value : def;
        } catch (RuntimeException e) {
            return def;
        } finally {
            p.recycle();
        }
    }

    public void removeValueForKey(String key) { put(key, null); }

    public void clearAll() {
        synchronized (this) { values.clear(); }
        put("", null);
    }

    /** Every change is already on disk. */
    public void sync() { }
}
