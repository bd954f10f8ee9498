/*
 * Holds three error-code tables. Each maps a code to an optional set of subcodes. The nested
 * factory lazily creates one shared default instance under a lock, and parseItems builds a table
 * of this shape from JSON. The three recommendation strings are constructor parameters only and
 * are not kept as properties.
 */
package errors

import org.json.JSONObject
import java.util.HashMap
import java.util.HashSet

class ErrorClassification(
    val otherErrorCodes: Map<Int, Set<Int>?>?,
    val transientErrorCodes: Map<Int, Set<Int>?>?,
    val loginRecoverableCodes: Map<Int, Set<Int>?>?,
    recoveryMessage: String?,
    loginRecoveryRecommendation: String?,
    userSessionMismatchesRecommendation: String?
) {
    companion object {
        val factory = ErrorClassificationFactory()
        var instance: ErrorClassification? = null
    }
    class ErrorClassificationFactory {
        /**
         * Synchronized, so concurrent first calls create only one default. Because the companion
         * instance is a public var, a value set elsewhere is returned instead.
         */
        @Synchronized
        fun getInstance(): ErrorClassification {
            if (ErrorClassification.instance == null) {
                ErrorClassification.Companion.instance = createDefault()
            }
            return ErrorClassification.Companion.instance as ErrorClassification
        }

        /**
         * Returns null when "items" is missing or empty, but returns an empty map when every entry
         * is skipped. An entry counts only if its "code" is nonzero; optInt gives 0 for missing or
         * non-numeric values. A later duplicate code overwrites an earlier one.
         */
        fun parseItems(obj: JSONObject): Map<Int, Set<Int>?>? {
            val array = obj.optJSONArray("items")
            if (array == null || array.length() == 0) {
                return null
            }
            val map = HashMap<Int, Set<Int>?>()
            val length = array.length()
            var i2 = 0
            if (length > 0) {
                var i3 = 0
                while (true) {
                    val i4 = i3 + 1
                    val optJSONObject = array.optJSONObject(i3)
                    if (optJSONObject != null) {
                        val optInt = optJSONObject.optInt("code")
                        if (optInt != 0) {
                            val optJSONArray = optJSONObject.optJSONArray("subcodes")
                            // A missing or empty "subcodes" array gives null, while an array of
                            // only zeros gives an empty set. For example,
                            // [{"code":5,"subcodes":[1,0,1]},{"code":0}] becomes {5={1}}.
                            val hashSet = if (optJSONArray == null || optJSONArray.length() <= 0) {
                                null
                            } else {
                                val subcodes = HashSet<Int>()
                                val length2 = optJSONArray.length()
                                if (length2 > 0) {
                                    while (true) {
                                        val i5 = i2 + 1
                                        val optInt2 = optJSONArray.optInt(i2)
                                        if (optInt2 != 0) {
                                            subcodes.add(Integer.valueOf(optInt2))
                                        }
                                        if (i5 >= length2) {
                                            break
                                        }
                                        i2 = i5
                                    }
                                }
                                subcodes
                            }
                            map[Integer.valueOf(optInt)] = hashSet
                        }
                    }
                    if (i4 >= length) {
                        return map
                    }
                    i3 = i4
                    // The subcode index restarts at 0 for each item.
                    i2 = 0
                }
            } else {
                return map
            }
        }

        /**
         * Holds no other-error codes, the transient codes 2, 4, 9, 17 and 341, and the
         * login-recoverable codes 102, 190 and 412, all with null subcode sets.
         */
        fun createDefault(): ErrorClassification {
            return ErrorClassification(
                    null,
                    hashMapOf(
                        Pair(2, null),
                        Pair(4, null),
                        Pair(9, null),
                        Pair(17, null),
                        Pair(341, null)
                    ),
                    hashMapOf(
                        Pair(102, null),
                        Pair(190, null),
                        Pair(412, null)
                    ),
                    null,
                    null,
                    null,
                )
        }


    }
}
