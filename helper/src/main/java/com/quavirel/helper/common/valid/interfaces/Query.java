package com.quavirel.helper.common.valid.interfaces;

/**
 * <p>
 * 查询分组，用于做分组校验
 * </p>
 *
 */
public interface Query {
}
