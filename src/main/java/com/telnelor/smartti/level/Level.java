package com.telnelor.smartti.level;

import android.text.TextUtils;
import android.util.Base64;

import com.telnelor.adconfig.JsonModel;
import com.telnelor.smartti.PrefsHelper;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-level progress. It is cached in a 40-slot array and persisted as Base64 JSON under
 * "tz_l_" plus the level number.
 */
public class Level extends JsonModel {
	private static final long serialVersionUID = -1443533964327064652L;
	/**
	 * The slot is the level itself, clamped to 0..39.
	 */
	private static Level[] cache = new Level[40];
	private static final byte[] seedBytes = { 0, 0, 0, 0, 0, 0, 0, 0 };

	public int level;
	public int subLevel;
	public int limit;
	public int lastLevel;

	/**
	 * These short keys are the stored format. Renaming them makes existing saves read back as
	 * zeros.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("l", level);
		obj.put("s_l", subLevel);
		obj.put("n_s_l", limit);
		obj.put("l_l", lastLevel);
		return obj;
	}

	@Override
	protected void fromJson(JSONObject obj) {
		level = obj.optInt("l", 0);
		subLevel = obj.optInt("s_l", 0);
		limit = obj.optInt("n_s_l", 0);
		lastLevel = obj.optInt("l_l", 0);
	}

	public boolean isMastered() {
		// Within this class, limit only goes above 100 when advanceLevel sets it to 101 at
		// sub-level 100.
		return limit > 100;
	}

	public String encode() {
		String msg = null;
		try {
			JSONObject obj = toJson();
			byte[] data = obj.toString().getBytes("UTF-8");
			// Base64.DEFAULT appends a line break, and trim removes it.
			msg = Base64.encodeToString(data, Base64.DEFAULT).trim();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Returns null if encoding fails.
		return msg;
	}

	public static boolean isLast(int level, int subLevel) {
		return level >= 40 && subLevel >= 100;
	}

	public static Level decode(String message) {
		Level level = null;
		// A null or empty message yields null, and createLevel then builds a fresh level.
		if (!TextUtils.isEmpty(message)) {
			byte[] data = Base64.decode(message, Base64.DEFAULT);
			try {
				message = new String(data, "UTF-8");
				level = parse(Level.class, message);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return level;
	}

	public static void save(Level data) {
		if (data != null) {
			persist(data);
			// Level 1's record keeps, in lastLevel, the number of the most recently saved level. It
			// is rewritten only when that number changes.
			Level first = getCachedLevel(1);
			if (data.level != first.lastLevel) {
				first.lastLevel = data.level;
				persist(first);
			}
		}
	}

	private static void persist(Level data) {
		if (data != null) {
			PrefsHelper.putString(storageKey(data.level), data.encode());
		}
	}

	/**
	 * Looks in the cache, then in the stored copy. Otherwise it creates a level with subLevel,
	 * limit and lastLevel at 1 and persists it at once. Because indexes are clamped, levels above
	 * 39 share the slot of level 39.
	 */
	private static Level createLevel(int level) {
		Level result;
		int pos = cacheIndex(level);
		if (cache[pos] != null) {
			result = cache[pos];
		} else {
			String message = PrefsHelper.getString(storageKey(level));
			Level cached = decode(message);
			if (cached != null) {
				cache[pos] = cached;
				result = cached;
			} else {
				result = new Level();
				result.level = level;
				result.lastLevel = 1;
				result.limit = 1;
				result.subLevel = 1;
				cache[pos] = result;
				persist(result);
			}
		}
		return result;
	}

	public static Level getLevel(int level) {
		Level current = getCachedLevel(level);
		if (current == null && level > 1) {
			current = getCachedLevel(level);
			if (current != null && current.isMastered()) {
				current = createLevel(level);
			}
		}
		return current;
	}

	public static Level advance(Level level) {
		return advanceLevel(level, true);
	}

	/**
	 * At sub-level 100 the level gets limit 101. Below level 40 the next level is then created and,
	 * with justAdvance, returned with subLevel reset to 1. Otherwise subLevel counts up, and limit
	 * grows once subLevel reaches it: with subLevel 3 and limit 3, justAdvance gives subLevel 4 and
	 * limit 4.
	 */
	public static Level advanceLevel(Level level, boolean justAdvance) {
		if (level == null) {
			return null;
		}

		try {
			if (level.subLevel >= 100) {
				if (level.level >= 40) {
					level.limit = 101;
					// The finally block still saves the level on this early return.
					return level;
				} else {
					level.limit = 101;
					persist(level);
					Level next = createLevel(level.level + 1);
					if (justAdvance) {
						next.subLevel = 1;
						level = next;
					}
					return level;
				}
			} else if (level.subLevel < level.limit) {
				if (justAdvance) {
					level.subLevel++;
				}
				return level;
			} else {
				if (justAdvance) {
					level.subLevel++;
				}
				level.limit++;
			}
		} finally {
			save(level);
		}
		return level;

	}

	public static Level getCachedLevel(int level) {
		Level result;
		int cacheIndex = cacheIndex(level);
		if (cache[cacheIndex] != null) {
			result = cache[cacheIndex];
		} else {
			result = createLevel(level);
		}
		return result;

	}

	static String storageKey(int level) {
		return "tz_l_" + level;
	}

	private static int cacheIndex(int level) {
		// Examples: level 1 maps to slot 1 and level 45 maps to slot 39.
		if (level < 0) {
			level = 0;
		}

		if (level > 39) {
			level = 39;
		}
		return level;
	}
}
