/*
 * Opens a remote Appium session that drives Chrome on an Android device and loads one product
 * page. instantiateAppiumDriver builds the desired capabilities for a UiAutomator2 Chrome session,
 * connects to the hub at a fixed URL, and navigates to the page.
 */
package com.renbenex.renbenex.util

import android.util.Log

import com.renbenex.renbenex.data.local.room.entities.CartItem

import io.appium.java_client.android.AndroidDriver

import java.net.MalformedURLException
import java.net.URL

import org.openqa.selenium.WebElement
import org.openqa.selenium.remote.DesiredCapabilities

class AppiumHelperClass() {
    private var drive: AndroidDriver<WebElement>? = null

    /**
     * A MalformedURLException from building the hub URL propagates to the caller.
     */
    @Throws(MalformedURLException::class)
    fun instantiateAppiumDriver(products: ArrayList<CartItem>) {
        val desiredCapabilities = DesiredCapabilities()
        desiredCapabilities.setCapability("platformName", "Android")
        desiredCapabilities.setCapability("platformVersion", "8.1.0")
        desiredCapabilities.setCapability("deviceName", "API 27 8.1.0")
        desiredCapabilities.setCapability("automationName", "UiAutomator2")
        desiredCapabilities.setCapability("browserName", "Chrome")
        desiredCapabilities.setCapability("--session-override", true)
        desiredCapabilities.setCapability(
            "chromedriverExecutable",
            "C:\\Users\\devuser\\Documents\\chromedrivers\\chromedriver_win32(6)\\chromedriver.exe"
        )
        desiredCapabilities.setCapability("nativeWebScreenshot", true)
        // Appium counts this timeout in seconds, so the server ends the session after 2000 idle
        // seconds.
        desiredCapabilities.setCapability("newCommandTimeout", 2000)
        val url = URL("http://203.0.113.101:4723/wd/hub")
        Log.d("Appium", "instantiateAppiumDriver: 1")
        // Constructing the driver contacts the hub and opens the session, so this call blocks on
        // the network and throws if the server is unreachable.
        val drive = AndroidDriver<WebElement>(url, desiredCapabilities)
        Log.d("Appium", "instantiateAppiumDriver: 2")
        // Navigates the Chrome session to a fixed product URL.
        drive.get("https://www.walmart.com/ip/POLAND-SPRING-Brand-100-Natural-Spring-Water-16-9-ounce-plastic-bottles-Pack-of-24/46414169")

    }
}
