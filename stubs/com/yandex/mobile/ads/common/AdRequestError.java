/* Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: there is no ad server. */
package com.yandex.mobile.ads.common;

public class AdRequestError {
}
