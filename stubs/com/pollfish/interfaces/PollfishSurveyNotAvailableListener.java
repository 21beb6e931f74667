// Stand-in for the Pollfish surveys SDK: told when no survey is available.
package com.pollfish.interfaces;

public interface PollfishSurveyNotAvailableListener {

    void onPollfishSurveyNotAvailable();
}
