// Stand-in for the Pollfish surveys SDK: where a survey panel would show.
package com.pollfish.constants;

/**
 * One value only, though the SDK defines more positions.
 */
public enum Position {
    BOTTOM_LEFT
}
