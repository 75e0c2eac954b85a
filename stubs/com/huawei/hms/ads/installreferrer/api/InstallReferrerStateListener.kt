// Stand-in for the Huawei install-referrer interface that Branch's session init loads; no registry
// serves it, and the app never talks to Huawei's store.
package com.huawei.hms.ads.installreferrer.api

/**
 * Empty here; Huawei's interface declares setup-finished and disconnected callbacks.
 */
interface InstallReferrerStateListener
