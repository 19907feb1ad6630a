/* Stand-in for the NetEase NIM SDK (not served by any registry here): the format of a
 * recording. */
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AAC
}
