/* Stand-in for the channel SDK's signed-in account. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
