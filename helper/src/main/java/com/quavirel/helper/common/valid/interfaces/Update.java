package com.quavirel.helper.common.valid.interfaces;

/**
 * <p>
 * 更新分组，用于做分组校验
 * </p>
 *
 */
public interface Update {
}
