/*
 * Gathers the arguments of a ResponseEnvelope through chained setters, and build passes all twelve
 * fields to its constructor in a fixed order. Only eight fields have setters here. encryptionFlag,
 * integrityFlag, sessionId and cacheEntries reach build as null, and the two boolean flags default
 * to false. toString writes each field after a label loaded by initStrings when the class loads.
 */
package app.msl.core;

import app.msl.crypto.KeyCache;
import app.msl.io.CacheKey;
import app.msl.keyx.CacheValue;

import java.util.Arrays;
import java.util.Map;

public class MslSessionBuilder
{
	static String compressedLabel;
	static String cacheEntriesLabel;
	static String compressionFlagLabel;
	static String encryptionFlagLabel;
	static String identityLabel;
	static String integrityFlagLabel;
	static String keyExchangeLabel;
	static String listenerLabel;
	static String messageTypeLabel;
	static String payloadLabel;
	static String renewableLabel;
	static String sessionIdLabel;

	private Boolean encryptionFlag;
	private Boolean integrityFlag;
	private Boolean compressionFlag;
	private String identity;
	private CacheKey keyExchange;
	private CacheValue messageType;
	private byte[] payload;
	private String sessionId;
	private CacheOptions listener;
	private Map<String, KeyCache> cacheEntries;
	private boolean renewable;
	private boolean compressed;

	static {
		initStrings(false);
	}

	/**
	 * Each call creates a new envelope from the current field values, so one builder can produce
	 * several envelopes.
	 */
	public ResponseEnvelope build() {
		return new ResponseEnvelope(this.encryptionFlag, this.integrityFlag, this.compressionFlag, this.identity, this.keyExchange, this.messageType, this.payload, this.sessionId, this.listener, this.cacheEntries, this.renewable, this.compressed);
	}

	/**
	 * Reassigns all twelve labels. Passing true only repeats the same assignments.
	 */
	public static void initStrings(boolean initOtherFieldValues) {
		if (initOtherFieldValues) initStrings(false);

		identityLabel = StringDecoder.decode("");
		cacheEntriesLabel = StringDecoder.decode("");
		keyExchangeLabel = StringDecoder.decode("");
		integrityFlagLabel = StringDecoder.decode("");
		compressionFlagLabel = StringDecoder.decode("");
		sessionIdLabel = StringDecoder.decode("");
		encryptionFlagLabel = StringDecoder.decode("");
		messageTypeLabel = StringDecoder.decode("");
		listenerLabel = StringDecoder.decode("");
		renewableLabel = StringDecoder.decode("");
		compressedLabel = StringDecoder.decode("");
		payloadLabel = StringDecoder.decode("");
	}

	public MslSessionBuilder setKeyExchange(CacheKey input) {
		this.keyExchange = input;
		return this;
	}

	public MslSessionBuilder setMessageType(CacheValue messageType1) {
		this.messageType = messageType1;
		return this;
	}

	public MslSessionBuilder setCompressionFlag(Boolean compressionFlag) {
		this.compressionFlag = compressionFlag;
		return this;
	}

	public MslSessionBuilder setIdentity(String identity) {
		this.identity = identity;
		return this;
	}

	public MslSessionBuilder setListener(CacheOptions listener) {
		this.listener = listener;
		return this;
	}

	public MslSessionBuilder setCompressed(boolean compressed) {
		this.compressed = compressed;
		return this;
	}

	/**
	 * Keeps the caller's array reference without copying, so later changes to the array reach the
	 * built envelope.
	 */
	public MslSessionBuilder setPayload(byte[] payload) {
		this.payload = payload;
		return this;
	}

	public MslSessionBuilder setRenewable(boolean renewable) {
		this.renewable = renewable;
		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(encryptionFlagLabel).append(this.encryptionFlag);
		builder.append(integrityFlagLabel).append(this.integrityFlag);
		builder.append(compressionFlagLabel).append(this.compressionFlag);
		builder.append(identityLabel).append(this.identity);
		builder.append(keyExchangeLabel).append(this.keyExchange);
		builder.append(messageTypeLabel).append(this.messageType);
		// Arrays.toString prints the bytes as a list instead of the array's identity, and prints
		// "null" when no payload is set.
		builder.append(payloadLabel).append(Arrays.toString(this.payload));
		builder.append(sessionIdLabel).append(this.sessionId);
		builder.append(listenerLabel).append(this.listener);
		builder.append(cacheEntriesLabel).append(this.cacheEntries);
		builder.append(renewableLabel).append(this.renewable);
		builder.append(compressedLabel).append(this.compressed);
		return builder.toString();
	}
}
