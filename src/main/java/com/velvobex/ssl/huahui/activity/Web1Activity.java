/*
 * Opens the same web screen as WebActivity under another activity class.
 */
package com.velvobex.ssl.huahui.activity;

public class Web1Activity extends WebActivity {
}
