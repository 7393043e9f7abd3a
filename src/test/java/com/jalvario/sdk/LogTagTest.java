/*
 * Checks that LogTag.d writes to the Android log only while ARConstant.showLog is true and the
 * message is non-empty, using the log lines Robolectric captures for the tag.
 */
package com.jalvario.sdk;

import static org.junit.Assert.assertEquals;

import com.jalvario.sdk.helper.LogTag;
import com.jalvario.sdk.util.ARConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LogTagTest {

    @Test
    public void logsOnlyWhenShowLogIsOnAndTheMessageIsNotEmpty() {
        ARConstant.showLog = false;
        LogTag.d("tag", "off");
        ARConstant.showLog = true;
        LogTag.d("tag", "");
        LogTag.d("tag", "on");
        // showLog is a static flag, so it is set back to false to keep later tests in the same JVM
        // from logging.
        ARConstant.showLog = false;

        assertEquals(List.of("on"),
                ShadowLog.getLogsForTag("tag").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
