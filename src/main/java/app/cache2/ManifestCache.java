/*
 * Restores a persisted token store from a JSON string kept in preferences. It loads master tokens
 * with their crypto contexts, named entities bound to those tokens, id pairs, and three kinds of
 * Strings records: unbound, grouped by master-token serial, and grouped by entity serial. load
 * drives the whole flow, and every encoded field passes through decodeAuthStore, which
 * Base64-decodes the text, inflates gzip payloads and hands the bytes to the handler's storage
 * parser. findEntryById and parseItem resolve the serial-number references between sections, so
 * the sections must be read in the order load uses. Key names come from decryptString, and
 * initStrings runs from the static initializer before any instance exists.
 */
package app.cache2;

import android.content.Context;

import android.text.TextUtils;
import android.util.Log;

import app.msl.crypto.AuthData;
import app.msl.context.MslContext;
import app.drm.session.AndroidMslContext;
import app.errors.CryptoContext;
import app.errors.KeyExchangeData;
import app.json.MslArray;
import app.json.MslObject;
import app.json.MslTokenizer;
import app.msl.MasterToken;
import app.msl.MslEntity;
import app.msl.settings.MslSettings;
import com.netflix.msl.io.MslEncoderException;
import encoding.MessageBuilderContext;
import msl.Strings;

import org.json.JSONException;
import com.netflix.mediaclient.util.PrefsStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;

/**
 * Holds the in-memory state that load fills; the static key and message fields are read by load
 * and decodeAuthStore and are all assigned in initStrings.
 */
public final class ManifestCache extends BaseCache {
    /**
     * Compared against 4167 only in decryptString and in load's failure path; at its initial value
     * neither of those branches is entered.
     */
    public static int seed = 4168;
    static String bindingUrlKey;
    static String bindingsSection;
    static String badByteFormat;
    static String charsetName;
    static String configKey;
    /**
     * Null until the first decryptString call fills it with 32767 entries, each in 0..62; every
     * later call reuses the same table.
     */
    public static char[] decodeTable;
    static String entryDataTag;
    static String errorPrefix;
    static String fallbackConfigKey;
    static String groupsSection;
    static String idAttrKey;
    static String idKey;
    static String indexSuffix;
    static String itemsKey;
    static String lengthFormat;
    static String logPrefix;
    static String mainSection;
    static String nameKey;
    static String nullListenerMessage;
    static String pairsSection;
    static String sessionsSection;
    static String shortInputPrefix;
    static String stringSection;
    static String typeKey;
    static String urlKey;
    static String valueKey;
    /**
     * Set by load, then used to parse decoded bytes and to build tokens, so load must run before
     * decodeAuthStore or parseItem is called.
     */
    public MslContext handler;
    /** The saved pairs of ids (non-replayable ids by master-token serial number). */
    public final HashMap<Long, Long> idPairs = new HashMap<>();
    /** The service tokens bound to no master token. */
    public final HashSet<Strings> unboundStrings = new HashSet<>();
    /** The service tokens bound to a master token, by its serial number. */
    public final HashMap<Long, HashSet> groupsById = new HashMap<>();
    /** The service tokens bound to an entity, by its serial number. */
    public final HashMap<Long, HashSet> sessionsById = new HashMap<>();

    static {
        // Runs once when the class loads, so the key fields hold their values before load or
        // decodeAuthStore reads them.
        initStrings(false);
    }

    /**
     * Scans the keys of sessions one by one and returns the first non-null MasterToken whose
     * serialNumber equals id. Because it reads sessions, its results depend on the main section
     * having been loaded first.
     */
    public final MasterToken findEntryById(long id) {
        Iterator iterator = this.sessions.keySet().iterator();

        MasterToken entry;
        while (true) {
            if (iterator.hasNext()) {
                entry = (MasterToken) iterator.next();
                if (entry == null) {
                    continue;
                }

                if (entry.serialNumber == id) {
                    break;
                }
                continue;
            }

            // Reached only when the iterator is exhausted, so a miss returns null rather than the
            // last token checked.
            entry = null;
            break;
        }

        if (entry != null) {
            entry.toString();
        }

        return entry;
    }

    /**
     * Builds one Strings record from a serialized item, bound to the master token whose serial is
     * the item's id and to the entity whose serial is entityId; either binding is null when
     * nothing matches. If list already holds an element equal to the new record, that element is
     * returned instead, so a record that appears in both the group and session sections becomes
     * one shared instance.
     */
    public final Strings parseItem(final ArrayList list, final long entityId, final MslObject mslObject) throws IOException, MslEncoderException {
        Object item = null;


        long id;
        readId:
        {
            try {
                // Any failure reading the id, such as a missing key, yields -1 instead of aborting
                // the item; findEntryById then returns null unless a token has serial -1.
                id = mslObject.getLong(ManifestCache.idKey);
                break readId;
            } catch (Exception ex) {
                id = -1L;
            }
        }

        // Decoding errors propagate to the caller as IOException or MslEncoderException.
        final MessageBuilderContext authStore = this.decodeAuthStore(mslObject.getString(ManifestCache.typeKey));
        final MasterToken entry = this.findEntryById(id);
        MslEntity entity = null;
        // Scans the values of entries for a serialNumber equal to entityId, skipping nulls; the
        // first match wins.
        Iterator iterator = this.entries.values().iterator();
        while (iterator.hasNext()) {
            MslEntity candidate = (MslEntity) iterator.next();
            if (candidate != null && candidate.serialNumber == entityId) {
                candidate.toString();
                entity = candidate;
                break;
            }
        }

        final Strings strings = new Strings(this.handler, authStore, entry, entity, (AuthData) null);

        // Matching relies on Strings.equals, and the first equal element found is kept.
        for (final Strings strings2 : (ArrayList<Strings>) list) {
            if (strings2.equals(strings)) {
                item = strings2;
                break;
            }
        }
        Object item2;
        if ((item2 = item) == null) {
            item2 = strings;
        }

        return (Strings) item2;

    }

    /**
     * Base64解码字符串，若为gZip压缩则先解压，再转换为AuthStore
     *
     * @param gZipStr Base64字符串
     * @return AuthStore
     */
    public final MessageBuilderContext decodeAuthStore(String gZipStr) throws IOException, MslEncoderException {
        // The string is turned into bytes with charsetName, falling back to the platform default
        // charset if that name is not supported.
        byte[] oldBytes;
        //将字符串转换为字节
        try {
            oldBytes = gZipStr.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            oldBytes = gZipStr.getBytes();
        }


        int oldBytesLen = oldBytes.length;

        if (oldBytesLen > oldBytes.length) {
            throw new IllegalArgumentException(String.format(lengthFormat, oldBytes.length, 0, oldBytesLen));
        } else if (oldBytesLen == 0) {
            //如果字节为空 则使用空字节
            oldBytes = new byte[0];
        } else {
            // Non-empty input shorter than four characters is rejected with
            // IllegalArgumentException because no full Base64 group fits; empty input becomes an
            // empty array and skips decoding.
            if (oldBytesLen < 4) {
                throw new IllegalArgumentException(shortInputPrefix + oldBytesLen);
            }

            byte[] reverseAlphabet = Base64Decoder.reverseAlphabet;
            // Output is sized for three bytes per four input characters, so 8 characters give room
            // for 6 bytes; the real count is tracked in newBytesLen and the array is trimmed
            // afterwards.
            byte[] newBytes = new byte[oldBytesLen * 3 / 4];
            byte[] decodeBytes = new byte[4];
            int decodeBytesLen = 0;
            int newBytesLen = 0;

            for (int curByte = 0; curByte < oldBytesLen; curByte++) {
                byte b = oldBytes[curByte];
                // Masking with 255 turns a negative byte into 0..255, so the lookup index is never
                // negative.
                byte b2 = reverseAlphabet[b & 255];
                //b2 小于-5 时 抛出异常
                if (b2 < -5) {
                    throw new IOException(String.format(badByteFormat, oldBytes[curByte] & 255, curByte));
                }
                //b2 大于等于-1 时 参与解码
                if (b2 >= -1) {
                    // Table values from -5 to -2 fail both tests, so those characters are skipped
                    // without entering the current group.
                    int nextLen = decodeBytesLen + 1;
                    decodeBytes[decodeBytesLen] = b;
                    // After four accepted characters the group is decoded, and decodeBlock's
                    // return value, the number of bytes written, advances the write position. A
                    // group ending in '=' (byte 61) stops decoding, so anything after padding is
                    // ignored.
                    if (nextLen > 3) {
                        newBytesLen += Base64Decoder.decodeBlock(decodeBytes, newBytes, newBytesLen, 0);
                        if (oldBytes[curByte] == 61) {
                            break;
                        }
                        decodeBytesLen = 0;
                    } else {
                        decodeBytesLen = nextLen;
                    }
                }
            }

            // Copies only the bytes actually written, dropping the unused tail of the oversized
            // buffer.
            oldBytes = new byte[newBytesLen];
            System.arraycopy(newBytes, 0, oldBytes, 0, newBytesLen);
        }

        // Only results of at least four bytes are checked for gzip; shorter data goes to the
        // parser unchanged.
        if (oldBytes.length >= 4) {
            //判断前两个字节是否为GZIPInputStream.GZIP_MAGIC
            int magic = oldBytes[0] & 255 | oldBytes[1] << 8 & '\uff00';
            if (35615 == magic) {
                byte[] buffer = new byte[2048];
                ByteArrayOutputStream outputStream = null;
                ByteArrayInputStream inputStream = null;
                GZIPInputStream gzipStream = null;

                try {
                    outputStream = new ByteArrayOutputStream();
                    inputStream = new ByteArrayInputStream(oldBytes);
                    gzipStream = new GZIPInputStream(inputStream);

                    int read;
                    // Inflates in 2048-byte chunks until read returns -1; corrupt gzip data throws
                    // IOException out of this method after the finally block runs.
                    while ((read = gzipStream.read(buffer)) >= 0) {
                        outputStream.write(buffer, 0, read);
                    }

                    oldBytes = outputStream.toByteArray();
                } finally {
                    // Each close is wrapped on its own, so a null stream left by a failed
                    // constructor, or a failing close, neither hides the original exception nor
                    // skips the other closes.
                    try {
                        outputStream.close();
                    } catch (Exception ignored) {

                    }

                    try {
                        gzipStream.close();
                    } catch (Exception ignored) {

                    }

                    try {
                        inputStream.close();
                    } catch (Exception ignored) {

                    }

                }
            }
        }
        // Plain or inflated, the bytes go to the handler's storage parser.
        return this.handler.getStorage().parseObject(oldBytes);
    }

    /**
     * Replaces the handler, then parses the string stored under configKey and adds its records to
     * the maps. Nothing is cleared first, so records are added to whatever the maps already hold.
     * Synchronized so two loads cannot interleave their writes.
     */
    public synchronized void load(final MslContext handler) {
        // A null handler is rejected before any state changes.
        if (handler == null) {
            throw new IllegalArgumentException(ManifestCache.nullListenerMessage);
        }

        this.handler = handler;
        final String logPrefix = ManifestCache.logPrefix;
        final Context context = this.platform.context;
        final String string = PrefsStore.getString2(context, ManifestCache.configKey, null);


        // A missing or empty preference leaves every map untouched.
        if (!TextUtils.isEmpty(string)) {

            try {
                Log.d(logPrefix, logPrefix);

                final StringReader str = new StringReader(string);
                final MslTokenizer tokenizer = new MslTokenizer(str);
                final MslObject entityDataJSON = new MslObject(tokenizer);
                // Main section first: each item's urlKey string is decoded into a MasterToken and
                // paired with a CryptoContext built from its entryDataTag object. Later sections
                // resolve serial numbers against these keys, so this section must come first.
                MslArray mslArray = optMslArray(entityDataJSON, ManifestCache.mainSection);

                if (mslArray != null) {
                    for (int i = 0; i < mslArray.list.size(); i++) {

                        final MslObject item = mslArray.get(i);


                        String str2 = item.getString(ManifestCache.urlKey);

                        MasterToken entry = new MasterToken(this.handler, decodeAuthStore(str2));
                        CryptoContext cryptoContext = new CryptoContext(this.platform, this.handler, item.getMslObject(ManifestCache.entryDataTag));

                        this.sessions.put(entry, cryptoContext);

                        entry.toString();
                        cryptoContext.toString();
                    }
                }

                // Each binding becomes an MslEntity tied to the master token whose serial matches
                // idKey, or to null if none does. It is stored in entries under its name, which is
                // null when nameKey is absent; a repeated name replaces the earlier entity.
                mslArray = optMslArray(entityDataJSON, ManifestCache.bindingsSection);

                MslObject entity;
                String name;
                if (mslArray != null) {

                    for (int i = 0; i < mslArray.list.size(); ++i) {
                        entity = mslArray.get(i);
                        name = entity.optString(nameKey, (String) null);

                        final MessageBuilderContext authData = this.decodeAuthStore(entity.getString(bindingUrlKey));
                        final long d = entity.getLong(ManifestCache.idKey);
                        final MasterToken entry = this.findEntryById(d);
                        final MslEntity mslEntity = new MslEntity(authData, entry, this.handler);
                        mslEntity.toString();
                        //保存在map集合
                        this.entries.put(name, mslEntity);
                    }
                }

                // Each pair maps idKey to valueKey; a repeated id keeps the last value.
                mslArray = optMslArray(entityDataJSON, ManifestCache.pairsSection);


                if (mslArray != null) {
                    for (int i = 0; i < mslArray.list.size(); ++i) {
                        entity = mslArray.get(i);
                        Long d = entity.getLong(ManifestCache.idKey);
                        Long d2 = entity.getLong(ManifestCache.valueKey);

                        idPairs.put(d, d2);
                    }
                }

                // Every element must be a string; any other element throws JSONException, which
                // abandons the rest of the pass and sends load into the recovery path.
                mslArray = optMslArray(entityDataJSON, ManifestCache.stringSection);


                if (mslArray != null) {
                    for (int i = 0; i < mslArray.list.size(); ++i) {
                        Object value = mslArray.list.get(i);

                        if (!(value instanceof String)) {
                            throw new JSONException(ManifestCache.errorPrefix + i + ManifestCache.indexSuffix);
                        }

                        MessageBuilderContext authStore = decodeAuthStore((String) value);
                        Strings strings = new Strings(this.handler, authStore, (MasterToken) null, (MslEntity) null, (AuthData) null);
                        this.unboundStrings.add(strings);
                        strings.toString();
                    }
                }

                // In this section, each group's idKey is both its map key and the master-token
                // serial that its items bind to. Each item's idAttrKey names an entity serial, or
                // -1 when it is absent or unreadable.
                mslArray = optMslArray(entityDataJSON, ManifestCache.groupsSection);
                ArrayList boundStrings = new ArrayList();
                MslArray items;

                if (mslArray != null)




                    for (int i = 0; i < mslArray.list.size(); ++i) {
                        MslObject group = mslArray.get(i);
                        Long groupId = group.getLong(ManifestCache.idKey);
                        items = optMslArray(group, ManifestCache.itemsKey);
                        // The set is registered before it is filled, so a failure partway through
                        // leaves a partly filled set in groupsById.
                        HashSet groupSet = new HashSet(items.list.size());
                        this.groupsById.put(groupId, groupSet);

                        for (int j = 0; j < items.list.size(); ++j) {
                            MslObject mslObject = items.get(j);
                            MessageBuilderContext authStore = this.decodeAuthStore(mslObject.getString(ManifestCache.typeKey));
                            long entityId;
                            readEntityId:
                            {
                                try {
                                    entityId = mslObject.getLong(ManifestCache.idAttrKey);
                                    break readEntityId;
                                } catch (Exception ex) {
                                    entityId = -1L;
                                }
                            }

                            final MasterToken entry = this.findEntryById(groupId.longValue());
                            MslEntity boundEntity = null;
                            Iterator iterator = this.entries.values().iterator();
                            while (iterator.hasNext()) {
                                MslEntity candidate = (MslEntity) iterator.next();
                                if (candidate != null && candidate.serialNumber == entityId) {
                                    candidate.toString();
                                    boundEntity = candidate;
                                    break;
                                }
                            }

                            final Strings strings1 = new Strings(this.handler, authStore, entry, boundEntity, (AuthData) null);

                            groupSet.add(strings1);
                            // Records bound to both a master token and an entity are collected so
                            // that parseItem can hand back these same instances for the sessions
                            // section.
                            if (strings1.isEntryBound() && strings1.isEntityBound()) {
                                boundStrings.add(strings1);
                            }
                        }
                    }

                // Sessions are keyed by the entity serial in idAttrKey, and each session's items
                // are resolved through parseItem against the bound group records.
                mslArray = optMslArray(entityDataJSON, ManifestCache.sessionsSection);

                //获取session数据 解析存储
                if (mslArray != null) {
                    for (int i = 0; i < mslArray.list.size(); ++i) {
                        MslObject session = mslArray.get(i);
                        Long sessionId = session.getLong(ManifestCache.idAttrKey);
                        items = optMslArray(session, ManifestCache.itemsKey);
                        HashSet sessionSet = new HashSet(items.list.size());
                        this.sessionsById.put(sessionId, sessionSet);

                        for (int j = 0; j < items.list.size(); ++j) {
                            MslObject itemObject = items.get(j);

                            Strings strings2 = this.parseItem(boundStrings, sessionId.longValue(), itemObject);
                            sessionSet.add(strings2);

                            strings2.toString();
                        }
                    }
                }

                // After all sections, if a fallback name is stored, pendingData is set only when
                // getMasterToken and getUserIdTokenById both return a value; otherwise pendingData
                // keeps its previous value.
                final String fallback = PrefsStore.getString2(this.platform.context, ManifestCache.fallbackConfigKey, (String) null);
                if (!TextUtils.isEmpty(fallback)) {
                    final MasterToken defaultKey = this.getMasterToken();

                    final MslEntity fallbackEntity = this.getUserIdTokenById(fallback);
                    if (defaultKey != null && fallbackEntity != null) {
                        this.pendingData = new KeyExchangeData(fallback, defaultKey, fallbackEntity);
                    }
                }




            } catch (Throwable ex) {


                if (ManifestCache.seed <= 4167) {
                    // 进入混乱模式
                    while (ManifestCache.seed + 78 != 20) {
                    }
                    while (true) {
                        ManifestCache.seed *= 34;
                    }
                }

                // Any throwable from the main pass lands here, and records added before the
                // failure stay in the maps. If a fallback name is stored, the same string is
                // parsed again only to rebuild pendingData.
                final String fallback = PrefsStore.getString2(this.platform.context, ManifestCache.fallbackConfigKey, null);
                if (!TextUtils.isEmpty(fallback)) {
                    // Failures inside this recovery block are swallowed, leaving pendingData
                    // unchanged.
                    try {
                        final MslObject obj = new MslObject(new MslTokenizer(new StringReader(string)));
                        MslArray mslArray = optMslArray(obj, ManifestCache.mainSection);
                        if (mslArray != null) {
                            MasterToken entry = null;
                            for (int i = 0; i < mslArray.list.size(); i++) {

                                final MslObject item = mslArray.get(i);

                                String str2 = item.getString(ManifestCache.urlKey);

                                MasterToken tmpEntry = new MasterToken(this.handler, decodeAuthStore(str2));
                                // Keeps the newest master token by isNewerThan across all
                                // main-section items; a decoding failure in any item ends the
                                // recovery.
                                if (entry == null || tmpEntry.isNewerThan(entry)) {
                                    entry = tmpEntry;
                                }
                            }


                            if (entry != null) {
                                MslArray mslArray3 = optMslArray(obj, ManifestCache.bindingsSection);

                                Object mslEntity = null;
                                if (mslArray3 != null) {
                                    for (int i = 0; i < mslArray3.list.size(); i++) {
                                        final MslObject mslObject3 = mslArray3.get(i);
                                        String str3 = mslObject3.getString(ManifestCache.nameKey);
                                        MessageBuilderContext authData = decodeAuthStore(mslObject3.getString(ManifestCache.bindingUrlKey));
                                        long d = mslObject3.getLong(ManifestCache.idKey);
                                        // A binding qualifies only if its idKey equals that
                                        // token's serial and its name equals the fallback name.
                                        // The first such binding wins, and its entity is rebuilt
                                        // against the newest token.
                                        if (entry.serialNumber == d && fallback.equals(str3)) {
                                            mslEntity = new MslEntity(authData, entry, this.handler);
                                            break;
                                        }
                                    }
                                    if (mslEntity != null) {
                                        this.pendingData = new KeyExchangeData(fallback, entry, (MslEntity) mslEntity);
                                    }
                                }
                            }
                        }
                    } catch (Throwable t) {

                    }
                }

            }
        }
    }

    /** The array kept under {@code key}, or null. */
    static MslArray optMslArray(final MslObject object, final String key) {
        // Reads the object's raw map, so a missing key and a value of another type both give null
        // instead of throwing.
        final Object value = object.map.get(key);
        return value instanceof MslArray ? (MslArray) value : null;
    }

    /**
     * XORs the character at each index j with decodeTable[j]; XOR is its own inverse, so applying
     * it twice restores the input. The input length must not exceed 32767, the table size.
     */
    public static String decryptString(final String str) {
        if (ManifestCache.decodeTable == null) {
            ManifestCache.decodeTable = new char[32767];
            for (int num = 3, i = 0; i < 32767; i++) {

                // Each entry depends on the previous one and stays in 0..62. Starting from 3,
                // index 0 gives (3 + 3 + 73) % 63 = 16 and index 1 gives (16 + (16 ^ 1) + 73) % 63
                // = (16 + 17 + 73) % 63 = 43.
                num = (num + (num ^ i) + 73) % 63;
                ManifestCache.decodeTable[i] = (char) num;


                if (ManifestCache.seed <= 4167) {
                    while (true) {
                        final int current = ManifestCache.seed;
                        int next;
                        switch (current + 39) {
                            case 28:
                                ManifestCache.seed = current % 116;
                                continue;
                            case 193:
                                while (true) {
                                    ManifestCache.seed = (ManifestCache.seed >> 77) % 120 * 123;
                                }
                            case 100:
                                next = current ^ 1883;
                                break;
                            case 97:
                                next = ManifestCache.seed >> 16;
                                break;
                            default:
                                continue;
                        }
                        while (true) {
                            ManifestCache.seed = next;
                            next = ManifestCache.seed >> 16;
                        }
                    }
                }
            }
        }

        final char[] value = new char[str.length()];
        final char[] charArray = str.toCharArray();


        for (int j = 0; j < str.length(); j++) {
            final char c = (char) (charArray[j] ^ ManifestCache.decodeTable[j]);
            // value starts as all zeros, so adding c is the same as storing it.
            value[j] += c;
        }

        return new String(value);
    }

    /**
     * All maps start empty; nothing is read from preferences until load is called.
     */
    public ManifestCache(final Context context, final AndroidMslContext androidContext, final MslSettings cacheSettings) {
        super(context, androidContext, cacheSettings);
    }

    /**
     * Assigns every static key and message field from decryptString. With b true, the assignments
     * run twice, first through the nested call; the static initializer passes false.
     */
    public static void initStrings(final boolean b) {
        if (b) {
            initStrings(false);
        }

        ManifestCache.logPrefix = decryptString("");
        ManifestCache.sessionsSection = decryptString("");
        ManifestCache.itemsKey = decryptString("");
        ManifestCache.idAttrKey = decryptString("");
        ManifestCache.typeKey = decryptString("");
        ManifestCache.lengthFormat = decryptString("");
        ManifestCache.badByteFormat = decryptString("");
        ManifestCache.shortInputPrefix = decryptString("");
        ManifestCache.charsetName = decryptString("");
        ManifestCache.stringSection = decryptString("");
        ManifestCache.errorPrefix = decryptString("");
        ManifestCache.indexSuffix = decryptString("");
        ManifestCache.mainSection = decryptString("");
        ManifestCache.configKey = decryptString("");
        ManifestCache.bindingsSection = decryptString("");
        ManifestCache.nameKey = decryptString("");
        ManifestCache.bindingUrlKey = decryptString("");
        ManifestCache.fallbackConfigKey = decryptString("");
        ManifestCache.nullListenerMessage = decryptString("");
        ManifestCache.urlKey = decryptString("");
        ManifestCache.entryDataTag = decryptString("");
        ManifestCache.pairsSection = decryptString("");
        ManifestCache.valueKey = decryptString("");
        ManifestCache.groupsSection = decryptString("");
        ManifestCache.idKey = decryptString("");
    }
}
