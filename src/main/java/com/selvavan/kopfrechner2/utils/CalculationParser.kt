/*
 * Evaluates an arithmetic string to a Double by recursive descent. eval builds an object whose pos
 * and ch track the current character, then calls parse. parseExpression handles + and -, parseTerm
 * handles * and /, and parseFactor handles signs, parentheses, numbers, lowercase function names
 * and ^; each level calls the next. Spaces are skipped wherever eat runs.
 */
package com.selvavan.kopfrechner2.utils

import java.lang.Math.toRadians
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

object CalculationParser {
    fun eval(str: String) = object {
        var pos = -1;
        var ch = 0;
        fun nextChar() {
            // ch becomes -1 once pos passes the end; no character test matches -1, so the scanning
            // loops and eat calls stop there.
            ch = if (++pos < str.length) str[pos].toInt() else -1
        }

        fun eat(charToEat: Int): Boolean {
            while (ch == ' '.toInt()) nextChar();

            if (ch == charToEat) {
                nextChar();
                return true;
            }
            return false;
        }

        fun parse(): Double {
            nextChar();
            val x = parseExpression();
            // Input left over after a full expression is rejected. For "2 3", parsing stops before
            // 3, pos is still inside the string, and it throws "Unexpected: 3".
            if (pos < str.length) throw RuntimeException("Unexpected: " + ch.toChar());
            return x;
        }

        // Grammar:
        // expression = term | expression `+` term | expression `-` term
        // term = factor | term `*` factor | term `/` factor
        // factor = `+` factor | `-` factor | `(` expression `)` | number | functionName factor | factor `^` factor

        fun parseExpression(): Double {
            // The loop makes + and - left-associative: "8-3-2" gives (8-3)-2 = 3.
            var x = parseTerm();
            while (true) {
                when {
                    eat('+'.toInt()) -> x += parseTerm(); // addition
                    eat('-'.toInt()) -> x -= parseTerm(); // subtraction
                    else -> return x;
                }
            }
        }

        fun parseTerm(): Double {
            var x = parseFactor();
            while (true) {
                when {
                    eat('*'.toInt()) -> x *= parseFactor(); // multiplication
                    eat('/'.toInt()) -> x /= parseFactor(); // division
                    else -> return x;
                }
            }
        }

        fun parseFactor(): Double {
            when {
                // The sign applies to the whole rest of the factor, including any ^, so "-2^2"
                // evaluates to -4.
                eat('+'.toInt()) -> return parseFactor(); // unary plus
                eat('-'.toInt()) -> return -parseFactor(); // unary minus
            }

            var x: Double
            val startPos = this.pos
            when {
                eat('('.toInt()) -> { // parentheses
                    x = parseExpression();
                    eat(')'.toInt());
                }

                ch in ('0'.toInt())..('9'.toInt()) || ch == '.'.toInt() -> { // numbers
                    while (ch in ('0'.toInt())..('9'.toInt()) || ch == '.'.toInt()) nextChar();
                    x = str.substring(startPos, this.pos).toDouble();
                }

                // Only lowercase letters form a name, and its argument is a factor, so both "sqrt
                // 16" and "sin(90)" parse. Trig inputs are in degrees: sin 90 gives 1.
                ch in ('a'.toInt())..('z'.toInt()) -> { // functions
                    while (ch in ('a'.toInt())..('z'.toInt())) nextChar();
                    val func = str.substring(startPos, this.pos);
                    x = parseFactor();
                    x = when (func) {
                        "sqrt" -> sqrt(x);
                        "sin" -> sin(toRadians(x));
                        "cos" -> cos(toRadians(x));
                        "tan" -> tan(toRadians(x));
                        else -> throw RuntimeException("Unknown function: $func");
                    }
                }

                else -> {
                    throw RuntimeException("Unexpected: " + ch.toChar());
                }
            }

            // The exponent is parsed by a recursive parseFactor, which makes ^ right-associative:
            // "2^3^2" is 2^9 = 512.
            if (eat('^'.toInt())) x = x.pow(parseFactor()); // exponentiation

            return x;
        }
    }.parse();
}
