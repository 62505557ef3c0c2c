package com.TalleZa.entity;

/**
 * 首次引导状态相关配置
 */
public interface GuideState {
}
