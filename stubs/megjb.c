/* Stand-in for the native game library libmegjb.so, which is not here: it only lets
 * System.loadLibrary("megjb") in NBGameApplication load. The game itself is not rebuilt. */
int JNI_OnLoad(void *vm, void *reserved)
{
    return 0x00010006; /* JNI_VERSION_1_6 */
}
