/*
 * Implements the main view resume interface and adds no members.
 */
package com.telvilia.vgo.module.task.checkin;

import com.telvilia.vgo.module.main.IAppMainViewResume;

public final class CheckinMainViewResumeListener implements IAppMainViewResume {
}
