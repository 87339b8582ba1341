/*
 * Text helpers that pull web links out of free text and check or clean phone numbers.
 * getCompleteUrl rebuilds its pattern on every call from the suffix list, joins every match, and
 * reports whether the whole text is a single link. isPhoneLegal and getLegalPhone follow the same
 * steps: strip non-digits, require at least 11 digits, then try a landline pattern followed by a
 * mobile pattern that starts with 1.
 */
package com.velmevio.checkboard.util

import java.util.regex.Pattern

object StringUtil {

    private val domainSuffixes: Array<String> = arrayOf(
        "top","com.cn","com","net","cn","cc","gov","cn","hk"
    )
    fun getCompleteUrl(text: String): CompleteUrl {
        val domainBuilder = StringBuilder()
        domainBuilder.append("(")
        domainSuffixes.forEach {
            domainBuilder.append(it);
            domainBuilder.append("|")
        }
        // Drops the trailing "|", giving for example (top|com.cn|com|...|hk).
        domainBuilder.deleteCharAt(domainBuilder.length-1)
        domainBuilder.append(")")
        val linkRegex = "((https?)://)?((\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})|((www\\.|[a-zA-Z\\.\\-]+\\.)?[a-zA-Z0-9\\-]+\\.${domainBuilder}(:[0-9]{1,5})?))((/[a-zA-Z0-9\\./,;\\?'\\+&%\\$#=~_\\-]*)|([^\\u4e00-\\u9fa5\\s0-9a-zA-Z\\./,;\\?'\\+&%\\$#=~_\\-]*))"
        var urls = ""
        val pattern = Pattern.compile(linkRegex, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            // Matches are joined with no separator, so "a.com x b.cn" yields "a.comb.cn".
            urls += matcher.group()
        }
        // matches() runs a fresh full-input match, so it is true only when the whole text is one
        // link.
        return CompleteUrl(
            matcher.matches(),
            urls
        )
    }

    data class CompleteUrl(val matches: Boolean, val urls:String)

    fun isPhoneLegal(str: String): Boolean {
        /**
         * For example, "138-0013-8000" becomes "13800138000". Because every non-digit is removed
         * here, the "-" parts of the landline pattern can never match anything.
         */
        val mobile = Pattern.compile("[^0-9]").matcher(str.trim()).replaceAll("");
        if (mobile.length < 11) {
            return false;
        } else {
            var p = Pattern.compile("^(0\\d{2,3}-?)?([2-9]\\d{6,7})+(-\\d{1,6})?\$");
            var m = p.matcher(mobile);
            var b = m.matches();
            if (b) {
                return true;
            } else {
                // A mobile number is exactly 11 digits starting with 1, so longer strings starting
                // with 1 pass only through the landline pattern.
                p = Pattern.compile("^1\\d{10}\$");
                m = p.matcher(mobile);
                b = m.matches();
                if (b) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }
    /**
     * Runs the same checks as isPhoneLegal, but returns the cleaned digits instead of true and an
     * empty string instead of false.
     */
    fun getLegalPhone(str: String): String {
        val mobile = Pattern.compile("[^0-9]").matcher(str.trim()).replaceAll("");
        if (mobile.length < 11) {
            return "";
        } else {
            var p = Pattern.compile("^(0\\d{2,3}-?)?([2-9]\\d{6,7})+(-\\d{1,6})?\$");
            var m = p.matcher(mobile);
            var b = m.matches();
            if (b) {
                return mobile;
            } else {
                p = Pattern.compile("^1\\d{10}\$");
                m = p.matcher(mobile);
                b = m.matches();
                if (b) {
                    return mobile;
                } else {
                    return "";
                }
            }
        }
    }
}
