package com.example.luxsmart;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.luxsmart.GW_FragmentManager.GW_FragmentManager_Activity;
import com.example.luxsmart.stubs.GW_Backend_Stub;

import org.junit.After;
import org.junit.Before;

/** Base of the job tests that start signed in on the host screen, each against a fresh backend stand-in. */
public abstract class GW_Signed_In {

    protected GW_Backend_Stub backend;
    protected Activity host;

    @Before
    public void GW_Sign_In() {
        backend = GW_App_Run.GW_Start_Backend();
        host = GW_App_Run.GW_Launch_Signed_In(backend);
        assertTrue(host instanceof GW_FragmentManager_Activity);
        GW_App_Run.GW_Quiet();
    }

    @After
    public void GW_Stop_Backend() {
        backend.shutdown();
    }
}
