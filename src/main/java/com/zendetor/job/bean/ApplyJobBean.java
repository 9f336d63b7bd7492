package com.zendetor.job.bean;

/** The application the server recorded. */
public class ApplyJobBean {
}
