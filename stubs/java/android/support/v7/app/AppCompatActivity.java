/*
 * Stands in for android.support.v7.app.AppCompatActivity (appcompat-v7, which no registry serves):
 * the app uses none of its own members, so it is the support-v4 FragmentActivity under that name.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
