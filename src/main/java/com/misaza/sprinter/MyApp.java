/*
 * Starts YandexMetrica analytics when the application is created and turns on its automatic
 * tracking of activities.
 */
package com.misaza.sprinter;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        YandexMetrica.activate(getApplicationContext(), "YOUR_YANDEX_METRICA_API_KEY");
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
