/*
 * Provides ready-made Android InputFilter objects that keep an EditText's content to a decimal
 * number of a fixed shape, plus one that keeps it to a value from 0 to 100. Each companion filter
 * splices the proposed edit into a copy of the current text and tests the whole result. It then
 * answers the framework: null keeps the edit as proposed, "" drops the inserted text, and
 * returning the removed slice of dest puts deleted text back. The two numbers in most names are
 * the integer-digit and fraction-digit limits stored in that object's fields and written into its
 * pattern. The variants differ in whether a leading '-' or ',' may appear, whether commas are
 * stripped before counting, and whether a deletion that breaks the pattern is undone or let
 * through.
 */
package com.torvenor.utility.common

import android.text.InputFilter
import android.text.Spanned

/**
 * The filters keep no state between calls except filter_6_2_minus, whose integer limit is
 * rewritten at the start of each call.
 */
class EditTextInputFilters {
    companion object{



        /**
         * Allows up to 10 integer characters and 2 decimals, where the first integer character may
         * be '-' or ',' instead of a digit. The sign therefore uses one of the ten positions, so
         * "-123456789.12" fits but "-1234567890" does not.
         */
        @JvmField
        val filter_10_2_minus : InputFilter = object : InputFilter{
            // These limits are concatenated into the pattern below, so changing them changes the
            // accepted shape directly; the integer limit includes the first character.
            val maxDigitsBeforeDecimalPoint:Int=10;
            val maxDigitsAfterDecimalPoint:Int=2;

            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {

                // Builds the text the field would hold after this edit: dest with [dstart, dend)
                // replaced by source[start, end). Checking this whole string, not just the
                // keystroke, is what catches pastes, replaced selections and insertions in the
                // middle.
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()

                // Every group is optional, so the empty string matches and clearing the field is
                // allowed. The integer part is one of '-', ',' or a digit followed by at most 9
                // digits. The fraction is a dot with 0 to 2 digits, so "12." is accepted while the
                // user is still typing, and a lone "-" or "," also matches.
                val maxNumberCheck =
                    "(([-,0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                // Kotlin's matches needs the whole string to fit, so "12.345" fails on its third
                // decimal. A failing result returns "", which drops inserted text; a deletion
                // already has an empty source, so it goes through even when what remains fails the
                // pattern.
                return if (data.matches(maxNumberCheck.toRegex())) {
                    // A result that is exactly "." passes the pattern because the integer part is
                    // optional, and is refused here. A dot typed before existing digits, giving
                    // e.g. ".5", has length 2 and is kept.
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        // null tells the framework to apply source unchanged.
                        null
                    }
                } else {
                    ""
                }
            }
        }

        /**
         * Checks the source first and refuses any insertion that begins with '-' or ','. It then
         * counts only digits and one dot in the result after every comma has been removed.
         */
        @JvmField
        val filter_10_2 : InputFilter = object : InputFilter{
            val maxDigitsBeforeDecimalPoint:Int=10;
            val maxDigitsAfterDecimalPoint:Int=2;

            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {

                var builder:StringBuilder? = StringBuilder(dest);
                builder?.replace(dstart, dend, source.subSequence(start, end).toString());
                var data = builder.toString();


                // Only the start of source is tested, so a paste such as "1,000" passes and keeps
                // its comma in the field. Deletions have an empty source and are never stopped
                // here.
                if(source.startsWith("-") || source.startsWith(",") || source == ","){
                    return "";
                }

                // Removing commas after the splice means grouping commas already in the text, or
                // inside pasted text, do not count toward the limit: "1,234,567,890" counts as 10
                // digits and fits.
                data = data.replace(",","");


                // Anchored pattern of up to 10 digits, then an optional dot with up to 2 digits.
                // The empty string and a lone "." both match, and this filter has no lone-dot
                // check, so "." alone is kept.
                var maxNumberCheck :String = "^\\d{0," + (maxDigitsBeforeDecimalPoint) + "}(\\.\\d{0," + maxDigitsAfterDecimalPoint + "})?$";

                // A failing result returns "", dropping a typed or pasted insertion but letting a
                // deletion through.
                return if (data.matches(maxNumberCheck.toRegex())) {
                    null
                } else {
                    ""
                }
            }
        }

        /**
         * Same checks as filter_10_2 with a nine-digit integer limit: "123,456,789.99" fits once
         * its commas are removed, while "1234567890" does not.
         */
        @JvmField
        val filter_9_2_with_commaSeparator : InputFilter = object : InputFilter{
            val maxDigitsBeforeDecimalPoint:Int=9;
            val maxDigitsAfterDecimalPoint:Int=2;

            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {

                var builder:StringBuilder? = StringBuilder(dest);
                builder?.replace(dstart, dend, source.subSequence(start, end).toString());
                var data = builder.toString();


                if(source.startsWith("-") || source.startsWith(",") || source == ","){
                    return "";
                }

                data = data.replace(",","");


                var maxNumberCheck :String = "^\\d{0," + (maxDigitsBeforeDecimalPoint) + "}(\\.\\d{0," + maxDigitsAfterDecimalPoint + "})?$";

                return if (data.matches(maxNumberCheck.toRegex())) {
                    null
                } else {
                    ""
                }
            }
        }

        /**
         * Allows an optional '-' followed by a required digit, so the sign does not use one of the
         * nine digit positions and "-123456789.12" fits. A lone "-" does not match, so the sign
         * cannot be typed into an empty field. It can still be placed in front of digits already
         * present, turning "5" into "-5". Commas never match.
         */
        @JvmField
        val filter_9_2 : InputFilter = object : InputFilter{
            val maxDigitsBeforeDecimalPoint:Int=9;
            val maxDigitsAfterDecimalPoint:Int=2;

            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()
                // With N = 9, the pattern is an optional sign, one digit, up to 8 more digits,
                // then an optional dot with 0 to 2 digits; every group is optional, so the empty
                // string passes.
                val maxNumberCheck =
                    "((-?[0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                // A failing result returns "", so deletions are always applied whatever they leave
                // behind.
                return if (data.matches(maxNumberCheck.toRegex())) {
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        null
                    }
                } else {
                    ""
                }
            }
        }

        /**
         * The integer limit is chosen per call from the current text before the pattern is built;
         * otherwise the rules match filter_10_2_minus.
         */
        @JvmField
        val filter_6_2_minus = object : InputFilter {
            // This var is assigned in both branches below before it is read. A value left by an
            // earlier call, possibly from another field sharing this object, therefore never
            // reaches the pattern.
            var maxDigitsBeforeDecimalPoint = 6
            val maxDigitsAfterDecimalPoint = 2
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                // A named null; returning it keeps the edit as proposed, like the plain null in
                // the other filters.
                val filter_6_2minus_returnNull: CharSequence? = null
                // a leading minus sign takes one of the integer positions
                if (dest.toString().startsWith("-")) {
                    // With a '-' already at the front, the limit rises to 7, so '-' plus six
                    // digits ("-123456") fits; without one, six characters ("123456") fit. The
                    // test reads dest, the text before this edit. A '-' arriving in the same edit,
                    // such as pasting "-123456" into an empty field, is measured against 6 and
                    // refused.
                    maxDigitsBeforeDecimalPoint = 7
                } else {
                    maxDigitsBeforeDecimalPoint = 6
                }

                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()
                // Built after the limit is set, so the first character plus up to
                // maxDigitsBeforeDecimalPoint - 1 further digits are allowed.
                val maxNumberCheck =
                    "(([-,0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                return if (data.matches(maxNumberCheck.toRegex())) {
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        filter_6_2minus_returnNull
                    }
                } else {
                    ""
                }
            }
        }

        /**
         * Same rules as filter_9_2 with six integer digits, so "-123456.78" fits. A lone '-' is
         * refused and deletions are always applied.
         */
        @JvmField
        val filter_6_2 = object : InputFilter {
            val maxDigitsBeforeDecimalPoint = 6

            val maxDigitsAfterDecimalPoint = 2

            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()

                val maxNumberCheck =
                    "((-?[0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                return if (data.matches(maxNumberCheck.toRegex())) {
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        null
                    }
                } else {
                    ""
                }
            }
        }

        /**
         * Same rules as filter_10_2_minus with five integer characters: "-1234.56" fits, "-12345"
         * does not, and a lone "-" or "," is accepted.
         */
        @JvmField
        val filter_5_2_minus: InputFilter = object : InputFilter {
            val maxDigitsBeforeDecimalPoint = 5

            val maxDigitsAfterDecimalPoint = 2

            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()

                val maxNumberCheck =
                    "(([-,0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                return if (data.matches(maxNumberCheck.toRegex())) {
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        null
                    }
                } else {
                    ""
                }
            }
        }

        /**
         * Same rules as filter_9_2 with five integer digits: the sign is extra, so "-12345.67"
         * fits.
         */
        @JvmField
        val filter_5_2: InputFilter = object : InputFilter {
            val maxDigitsBeforeDecimalPoint = 5

            val maxDigitsAfterDecimalPoint = 2

            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()
                val maxNumberCheck =
                    "((-?[0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                return if (data.matches(maxNumberCheck.toRegex())) {
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        null
                    }
                } else {
                    ""
                }
            }
        }

        /**
         * Same rules as filter_9_2 with five integer digits and one decimal: "-12345.6" fits, and
         * typing a second decimal, as in "1.23", is refused.
         */
        @JvmField
        val filter_5_1: InputFilter = object : InputFilter {
            val maxDigitsBeforeDecimalPoint = 5

            val maxDigitsAfterDecimalPoint = 1

            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()


                val maxNumberCheck =
                    "((-?[0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                return if (data.matches(maxNumberCheck.toRegex())) {
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        null
                    }
                } else {
                    ""
                }
            }
        }

       /**
        * Allows no sign or comma: the first character must be a digit followed by at most 2 more,
        * so "999.99" is the longest value. Unlike the filters above, a deletion that breaks the
        * pattern is undone rather than let through.
        */
       @JvmField
        val filter_3_2: InputFilter = object : InputFilter {
            val maxDigitsBeforeDecimalPoint = 3

            val maxDigitsAfterDecimalPoint = 2

            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()
                // Unsigned pattern: one digit, up to N - 1 more, then an optional dot with up to M
                // digits; the empty string still matches.
                val maxNumberCheck =
                    "(([0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                return if (data.matches(maxNumberCheck.toRegex())) {
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        null
                    }
                } else {
                    // An empty source means a deletion, and returning the removed slice keeps it
                    // in place. Deleting the dot from "123.45" would give "12345", five integer
                    // digits, so the dot stays. A failing insertion is dropped with "".
                    if (source.isEmpty()) dest.subSequence(dstart, dend)
                    else ""
                }
            }
        }

        /**
         * Same rules as filter_3_2 with three decimals, so "999.999" is the longest value.
         */
        @JvmField
        val filter_3_3: InputFilter = object : InputFilter {
            val maxDigitsBeforeDecimalPoint = 3
            val maxDigitsAfterDecimalPoint = 3
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()
                val maxNumberCheck =
                    "(([0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                return if (data.matches(maxNumberCheck.toRegex())) {
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        null
                    }
                } else {
                    if (source.isEmpty()) dest.subSequence(dstart, dend)
                    else ""
                }
            }
        }

        /**
         * Same rules as filter_3_2 with four decimals, so "999.9999" is the longest value.
         */
        @JvmField
        val filter_3_4: InputFilter = object : InputFilter {
            val maxDigitsBeforeDecimalPoint = 3

            val maxDigitsAfterDecimalPoint = 4

            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()
                val maxNumberCheck =
                    "(([0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                return if (data.matches(maxNumberCheck.toRegex())) {
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        null
                    }
                } else {
                    if (source.isEmpty()) dest.subSequence(dstart, dend)
                    else ""
                }
            }
        }

        /**
         * Same rules as filter_3_2 with four integer digits, so "9999.99" is the longest value.
         */
        @JvmField
        val filter_4_2: InputFilter = object : InputFilter {
            val maxDigitsBeforeDecimalPoint = 4

            val maxDigitsAfterDecimalPoint = 2

            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()
                val maxNumberCheck =
                    "(([0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                return if (data.matches(maxNumberCheck.toRegex())) {
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        null
                    }
                } else {
                    if (source.isEmpty()) dest.subSequence(dstart, dend)
                    else ""
                }
            }
        }

        /**
         * Five integer digits and two decimals with no sign, and failing deletions are undone. It
         * is distinct from the instance property of the same name declared after the companion.
         */
        @JvmField
        val filter: InputFilter = object : InputFilter {
            val maxDigitsBeforeDecimalPoint = 5

            val maxDigitsAfterDecimalPoint = 2

            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()
                val maxNumberCheck =
                    "(([0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                return if (data.matches(maxNumberCheck.toRegex())) {
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        null
                    }
                } else {
                    if (source.isEmpty()) dest.subSequence(dstart, dend)
                    else ""
                }
            }
        }

        /**
         * Same rules as filter_3_2 with one decimal, so "999.9" is the longest value.
         */
        @JvmField
        val filter_3_1: InputFilter = object : InputFilter {
            val maxDigitsBeforeDecimalPoint = 3

            val maxDigitsAfterDecimalPoint = 1

            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()
                val maxNumberCheck =
                    "(([0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                return if (data.matches(maxNumberCheck.toRegex())) {
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        null
                    }
                } else {
                    if (source.isEmpty()) dest.subSequence(dstart, dend)
                    else ""
                }
            }
        }

        /**
         * Same rules as filter_3_2 with eight integer digits, so "99999999.99" is the longest
         * value.
         */
        @JvmField
        val filter_8_2: InputFilter = object : InputFilter {
            val maxDigitsBeforeDecimalPoint = 8

            val maxDigitsAfterDecimalPoint = 2
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()
                val maxNumberCheck =
                    "(([0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                return if (data.matches(maxNumberCheck.toRegex())) {
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        null
                    }
                } else {
                    if (source.isEmpty()) dest.subSequence(dstart, dend) else ""
                }
            }
        }

        /**
         * Same rules as filter_10_2_minus with eight integer characters, the first of which may be
         * '-' or ','. Failing deletions are let through.
         */
        @JvmField
        val filter_8_2_minus: InputFilter = object : InputFilter {
            val maxDigitsBeforeDecimalPoint = 8

            val maxDigitsAfterDecimalPoint = 2
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()
                val maxNumberCheck =
                    "(([-,0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                return if (data.matches(maxNumberCheck.toRegex())) {
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        null
                    }
                } else {
                    ""
                }
            }
        }

        /**
         * Same rules as filter_10_2_minus with twelve integer characters, so "-12345678901.23"
         * fits; failing deletions are let through.
         */
        @JvmField
        val filter_12_2_minus: InputFilter = object : InputFilter {
            val maxDigitsBeforeDecimalPoint = 12

            val maxDigitsAfterDecimalPoint = 2
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()
                val maxNumberCheck =
                    "(([-,0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                return if (data.matches(maxNumberCheck.toRegex())) {
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        null
                    }
                } else {
                    ""
                }
            }
        }

        /**
         * Same rules as filter_3_2 with twelve integer digits and no sign; failing deletions are
         * undone.
         */
        @JvmField
        val filter_12_2: InputFilter = object : InputFilter {
            val maxDigitsBeforeDecimalPoint = 12

            val maxDigitsAfterDecimalPoint = 2
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                val data = builder.toString()
                val maxNumberCheck =
                    "(([0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1).toString() + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint.toString() + "})?"

                return if (data.matches(maxNumberCheck.toRegex())) {
                    if (builder.length == 1 && source == ".") {
                        ""
                    } else {
                        null
                    }
                } else {
                    if (source.isEmpty()) dest.subSequence(dstart, dend) else ""
                }
            }
        }

        /**
         * Checks the numeric value rather than the text's shape: the result must parse as a double
         * from 0 to 100 inclusive. There is no digit limit, so "99.99" and "50." (parsed as 50.0)
         * are kept, while "100.5", "-1" and a lone "-" or "." are refused.
         */
        @JvmField
        val inputFilter0to100 = object : InputFilter {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                // Splices the edit into a copy of dest, as the pattern filters do, so the whole
                // prospective value is tested.
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                // The parse sits inside the try so that text that is not a number is logged and
                // falls through to the return below instead of escaping from filter.
                try {
                    var range0_100 = builder.toString()
                    // With "10" in the field, typing "0" gives "100", which is in range and kept;
                    // a further "0" gives "1000", which is dropped.
                    if (isInRange(0, 100, range0_100.toDouble())) return null

                } catch (r: NumberFormatException) {
                    r.printStackTrace()
                }
                // Reached when the result does not parse or is out of range. For a keystroke this
                // drops the typed text. A deletion that would leave such a value is undone by
                // handing back the removed range, but one that empties the field still happens,
                // even though "" does not parse.
                return if (source.isEmpty() && builder.isNotEmpty()) dest.subSequence(dstart, dend) else ""
            }

            // Inclusive at both ends and independent of bound order: isInRange(100, 0, 50.0) is
            // also true. A NaN value fails every comparison and counts as out of range.
            private fun isInRange(a: Int, b: Int, c: Double): Boolean {
                return if (b > a) c >= a && c <= b else c >= b && c <= a
            }
        }


        /**
         * Same rules as filter_3_2 with twenty-five integer digits and two decimals; no sign or
         * comma is accepted and failing deletions are undone.
         */
        @JvmField
        val filter_25_2 : InputFilter = object : InputFilter {
            val maxDigitsBeforeDecimalPoint:Int = 25;

            val maxDigitsAfterDecimalPoint:Int= 2

            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {

                var builder:StringBuilder? = StringBuilder(dest);
                builder?.replace(dstart, dend, source.subSequence(start, end).toString());
                var data = builder.toString();


                // The integer part must start with a digit, followed by up to 24 more digits, then
                // an optional dot with up to 2 digits.
                val maxNumberCheck :String = "(([0-9]{1})([0-9]{0,"+(maxDigitsBeforeDecimalPoint-1).toString()+"})?)?(\\.[0-9]{0,"+maxDigitsAfterDecimalPoint.toString()+"})?"


                return if(data.matches(maxNumberCheck.toRegex())){

                    if(builder?.length==1 && source=="."){""}
                    else{null}

                }else{
                    if(source.isEmpty()) dest.subSequence(dstart, dend) else ""
                }

            }
        }

    }

    /**
     * This is an instance property, not part of the companion, so using it needs an
     * EditTextInputFilters object. Its parameters are nullable, unlike those of the companion
     * filters.
     */
    var filter: InputFilter = object : InputFilter {

        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // start == end means nothing is being inserted, as in a plain deletion; returning null
            // leaves the edit as proposed.
            if (end == start) {
                return null
            }

            // Any inserted text is kept exactly as given.
            if (source?.isNotEmpty() == true) {
                return null
            }

            // Reached only when start != end and source is null or empty. Returning the replaced
            // slice of dest leaves that part of the field as it was, and a null dest gives null,
            // which keeps the edit.
            return dest?.subSequence(dstart, dend)
        }

    }
}
