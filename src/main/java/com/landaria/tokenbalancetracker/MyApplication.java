/*
 * Sets up the app: it builds the Room database once and shares it through a static instance that
 * other code reads with get().getDB().
 */
package com.landaria.tokenbalancetracker;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;
import androidx.room.Room;

import com.landaria.tokenbalancetracker.RoomDb.DbToken;

public class MyApplication extends Application {

    private static final String DATABASE_NAME = "DbToken";
    private DbToken database;
    /**
     * Set only at the end of onCreate, after the database is built, so get() returns null before
     * then.
     */
    public static MyApplication INSTANCE;

    public static MyApplication get() {
        return INSTANCE;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // On a schema version change with no migration, Room drops and rebuilds the tables, and
        // all saved tokens are lost.
        database = Room.databaseBuilder(getApplicationContext(), DbToken.class, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build();
        INSTANCE = this;
        System.out.println("DB CREATION");
        // The builder has no checks enabled, so the VM policy set here detects nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

    }

    public DbToken getDB() {
        System.out.println("DB CREATION - GET");
        return database;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so the secondary dex files are loaded before
        // any app code needs them.
        MultiDex.install(this);
    }
}
