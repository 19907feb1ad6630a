/*
 * Defines a block of integer result codes, each written as a private base of 256 plus an offset.
 * The name suffix spells out the resulting value, so resultCode300 is 256 + 44 = 300. The base is
 * a private static final int set from a literal, so every code here is a compile-time constant and
 * may appear as a switch case label. The run has gaps: 261 and 347 through 355 have no name, and
 * the value 384 has two names. The range 257 to 393 does not overlap the request codes 33 to 66
 * built in Constants.
 */
package net.belnora.o2o.constant;

public class MessageCodes {
    /**
     * Every code in the class is defined relative to this value, so changing it shifts all of them
     * at once. Other classes compiled against the old values keep the inlined numbers until they
     * are rebuilt.
     */
    private static final int resultCodeBase = 256;
    /**
     * Offset 1 gives 257, the lowest code defined here.
     */
    public static final int resultCode257 = resultCodeBase + 1;
    public static final int resultCode258 = resultCodeBase + 2;
    public static final int resultCode259 = resultCodeBase + 3;
    public static final int resultCode260 = resultCodeBase + 4;
    /**
     * The offset jumps from 4 to 6, so 261 has no constant; a raw 261 matches no name in this
     * class.
     */
    public static final int resultCode262 = resultCodeBase + 6;
    public static final int resultCode263 = resultCodeBase + 7;
    public static final int resultCode264 = resultCodeBase + 8;
    public static final int resultCode265 = resultCodeBase + 9;
    /**
     * From here the offsets run without gaps up to 90, so each name's suffix minus 256 is its
     * offset; for example, resultCode290 is offset 34.
     */
    public static final int resultCode266 = resultCodeBase + 10;
    public static final int resultCode267 = resultCodeBase + 11;
    public static final int resultCode268 = resultCodeBase + 12;
    public static final int resultCode269 = resultCodeBase + 13;
    public static final int resultCode270 = resultCodeBase + 14;
    public static final int resultCode271 = resultCodeBase + 15;
    public static final int resultCode272 = resultCodeBase + 16;
    public static final int resultCode273 = resultCodeBase + 17;
    public static final int resultCode274 = resultCodeBase + 18;
    public static final int resultCode275 = resultCodeBase + 19;
    public static final int resultCode276 = resultCodeBase + 20;
    public static final int resultCode277 = resultCodeBase + 21;
    public static final int resultCode278 = resultCodeBase + 22;
    public static final int resultCode279 = resultCodeBase + 23;
    public static final int resultCode280 = resultCodeBase + 24;
    public static final int resultCode281 = resultCodeBase + 25;
    public static final int resultCode282 = resultCodeBase + 26;
    public static final int resultCode283 = resultCodeBase + 27;
    public static final int resultCode284 = resultCodeBase + 28;
    public static final int resultCode285 = resultCodeBase + 29;
    public static final int resultCode286 = resultCodeBase + 30;
    public static final int resultCode287 = resultCodeBase + 31;
    public static final int resultCode288 = resultCodeBase + 32;
    public static final int resultCode289 = resultCodeBase + 33;
    public static final int resultCode290 = resultCodeBase + 34;
    public static final int resultCode291 = resultCodeBase + 35;
    public static final int resultCode292 = resultCodeBase + 36;
    public static final int resultCode293 = resultCodeBase + 37;
    public static final int resultCode294 = resultCodeBase + 38;
    public static final int resultCode295 = resultCodeBase + 39;
    public static final int resultCode296 = resultCodeBase + 40;
    public static final int resultCode297 = resultCodeBase + 41;
    public static final int resultCode298 = resultCodeBase + 42;
    public static final int resultCode299 = resultCodeBase + 43;
    public static final int resultCode300 = resultCodeBase + 44;
    public static final int resultCode301 = resultCodeBase + 45;
    public static final int resultCode302 = resultCodeBase + 46;
    public static final int resultCode303 = resultCodeBase + 47;
    public static final int resultCode304 = resultCodeBase + 48;
    public static final int resultCode305 = resultCodeBase + 49;
    public static final int resultCode306 = resultCodeBase + 50;
    public static final int resultCode307 = resultCodeBase + 51;
    public static final int resultCode308 = resultCodeBase + 52;
    public static final int resultCode309 = resultCodeBase + 53;
    public static final int resultCode310 = resultCodeBase + 54;
    public static final int resultCode311 = resultCodeBase + 55;
    public static final int resultCode312 = resultCodeBase + 56;
    public static final int resultCode313 = resultCodeBase + 57;
    public static final int resultCode314 = resultCodeBase + 58;
    public static final int resultCode315 = resultCodeBase + 59;
    public static final int resultCode316 = resultCodeBase + 60;
    public static final int resultCode317 = resultCodeBase + 61;
    public static final int resultCode318 = resultCodeBase + 62;
    public static final int resultCode319 = resultCodeBase + 63;
    public static final int resultCode320 = resultCodeBase + 64;
    public static final int resultCode321 = resultCodeBase + 65;
    public static final int resultCode322 = resultCodeBase + 66;
    public static final int resultCode323 = resultCodeBase + 67;
    public static final int resultCode324 = resultCodeBase + 68;
    public static final int resultCode325 = resultCodeBase + 69;
    public static final int resultCode326 = resultCodeBase + 70;
    public static final int resultCode327 = resultCodeBase + 71;
    public static final int resultCode328 = resultCodeBase + 72;
    public static final int resultCode329 = resultCodeBase + 73;
    public static final int resultCode330 = resultCodeBase + 74;
    public static final int resultCode331 = resultCodeBase + 75;
    public static final int resultCode332 = resultCodeBase + 76;
    public static final int resultCode333 = resultCodeBase + 77;
    public static final int resultCode334 = resultCodeBase + 78;
    public static final int resultCode335 = resultCodeBase + 79;
    public static final int resultCode336 = resultCodeBase + 80;
    public static final int resultCode337 = resultCodeBase + 81;
    public static final int resultCode338 = resultCodeBase + 82;
    public static final int resultCode339 = resultCodeBase + 83;
    public static final int resultCode340 = resultCodeBase + 84;
    public static final int resultCode341 = resultCodeBase + 85;
    public static final int resultCode342 = resultCodeBase + 86;
    public static final int resultCode343 = resultCodeBase + 87;
    public static final int resultCode344 = resultCodeBase + 88;
    public static final int resultCode345 = resultCodeBase + 89;
    public static final int resultCode346 = resultCodeBase + 90;
    /**
     * The offset jumps from 90 to 100. resultCode346 ends the first run and this one starts the
     * next, leaving 347 through 355 unnamed.
     */
    public static final int resultCode356 = resultCodeBase + 100;
    public static final int resultCode357 = resultCodeBase + 101;
    public static final int resultCode358 = resultCodeBase + 102;
    public static final int resultCode359 = resultCodeBase + 103;
    public static final int resultCode360 = resultCodeBase + 104;
    public static final int resultCode361 = resultCodeBase + 105;
    public static final int resultCode362 = resultCodeBase + 106;
    public static final int resultCode363 = resultCodeBase + 107;
    public static final int resultCode364 = resultCodeBase + 108;
    public static final int resultCode365 = resultCodeBase + 109;
    public static final int resultCode366 = resultCodeBase + 110;
    public static final int resultCode367 = resultCodeBase + 111;
    public static final int resultCode368 = resultCodeBase + 112;
    public static final int resultCode369 = resultCodeBase + 113;
    public static final int resultCode370 = resultCodeBase + 114;
    public static final int resultCode371 = resultCodeBase + 115;
    public static final int resultCode372 = resultCodeBase + 116;
    public static final int resultCode373 = resultCodeBase + 117;
    public static final int resultCode374 = resultCodeBase + 118;
    public static final int resultCode375 = resultCodeBase + 119;
    public static final int resultCode376 = resultCodeBase + 120;
    public static final int resultCode377 = resultCodeBase + 121;
    public static final int resultCode378 = resultCodeBase + 122;
    public static final int resultCode379 = resultCodeBase + 123;
    public static final int resultCode380 = resultCodeBase + 124;
    public static final int resultCode381 = resultCodeBase + 125;
    /**
     * Equals 256 + 128 = 384 and is declared ahead of resultCode382 and resultCode383. Declaration
     * order does not affect any value, since each one is computed from the base independently.
     */
    public static final int resultCode384a = resultCodeBase + 128;
    /**
     * Offset 126 gives 382; this and resultCode383 fill the values between 381 and the pair that
     * share 384.
     */
    public static final int resultCode382 = resultCodeBase + 126;
    public static final int resultCode383 = resultCodeBase + 127;
    /**
     * Same value as resultCode384a. A single switch cannot list both as case labels, because
     * duplicate constant labels do not compile, and a receiver comparing numbers sees them as one
     * code.
     */
    public static final int resultCode384b = resultCodeBase + 128;
    /**
     * Offsets continue without gaps from 129 to the end, giving 385 through 393.
     */
    public static final int resultCode385 = resultCodeBase + 129;
    public static final int resultCode386 = resultCodeBase + 130;
    public static final int resultCode387 = resultCodeBase + 131;
    public static final int resultCode388 = resultCodeBase + 132;
    public static final int resultCode389 = resultCodeBase + 133;
    public static final int resultCode390 = resultCodeBase + 134;
    public static final int resultCode391 = resultCodeBase + 135;
    public static final int resultCode392 = resultCodeBase + 136;
    /**
     * Offset 137 gives 393, the highest code here; a code appended after it would take offset 138
     * and the value 394.
     */
    public static final int resultCode393 = resultCodeBase + 137;
}
