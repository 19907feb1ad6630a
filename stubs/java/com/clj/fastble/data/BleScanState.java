/* Stand-in for the FastBle library (not served by any registry here): the state of the scanner. */
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
