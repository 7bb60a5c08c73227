/*
 * Maps approval states, including combined filter values such as PENDING_AND_APPROVED, to a stored
 * name, a display label and a small integer code. Lookups scan values() in declaration order and
 * return null when nothing matches. The list helpers build a new ArrayList on each call, so
 * callers may modify the result. The stored name equals the constant name for every entry, so
 * findByName and findByValue give the same answer.
 */
package app.lookup;

import util.CompareUtils;
import java.util.ArrayList;
import java.util.List;

public enum ApprovalStatus {
	ALL("ALL", "All"),
	PENDING("PENDING", "Pending"),
	APPROVED("APPROVED", "Approved"),
	REJECTED("REJECTED", "Rejected"),
	PENDING_AND_APPROVED("PENDING_AND_APPROVED", "Pending and Approved"),
	PENDING_AND_REJECTED("PENDING_AND_REJECTED", "Pending and Rejected"),
	APPROVED_AND_REJECTED("APPROVED_AND_REJECTED", "Approved and Rejected"),
	FORWARDED("FORWARDED", "Forwarded"),
	PENDING_AND_FORWARDED("PENDING_AND_FORWARDED", "Pending and Forwarded"),
	PENDING_AND_FORWARDED_AND_REJECTED("PENDING_AND_FORWARDED_AND_REJECTED", "Pending and Forwarded and Rejected"),
	WAITING_FOR_APPROVAL("WAITING_FOR_APPROVAL", "Waiting for My Approval");
	
	/**
	 * Stored name string, identical to name() for every constant here.
	 */
	private final String mName;
	private final String mDisplayName;

	ApprovalStatus(String name, String displayName) {
		mName = name;
		mDisplayName = displayName;
	}
	
	public String getName() {
		return mName;
	}

	public String getDisplayName() {
		return mDisplayName;
	}
	
	/**
	 * A null argument matches nothing, because String.equals(null) is false, so the method yields
	 * null.
	 */
	public static ApprovalStatus findByName(String name) {
		for (ApprovalStatus status: ApprovalStatus.values()) {
			if (status.getName().equals(name)) {
				return status;
			}
		}
		return null;
	}
	
	public static ApprovalStatus findByDisplayName(String displayName) {
		for (ApprovalStatus status: ApprovalStatus.values()) {
			if (status.getDisplayName().equals(displayName)) {
				return status;
			}
		}
		return null;
	}
	
	public static ApprovalStatus findByValue(String value) {
		for (ApprovalStatus status: ApprovalStatus.values()) {
			if (status.name().equals(value)) {
				return status;
			}
		}
		return null;
	}

	public static List<String> getNameList() {
		List<String> list = new ArrayList<String>();
		for (ApprovalStatus status: ApprovalStatus.values()) {
			list.add(status.getName());
		}
		return list;
	}
	
	/**
	 * A null list gives an empty result rather than null; order and duplicates follow the input
	 * list.
	 */
	public static List<String> getNameList(List<ApprovalStatus> statuses){
		List<String> list = new ArrayList<String>();
		if(statuses!=null){
			for (ApprovalStatus status: statuses) {
				list.add(status.getName());
			}
			
		}
		return list;
	}
	
	public static List<String> getDisplayList() {
		List<String> list = new ArrayList<String>();
		for (ApprovalStatus status: ApprovalStatus.values()) {
			list.add(status.getDisplayName());
		}
		return list;
	}
	
	public static List<String> getDisplayList(List<ApprovalStatus> statuses){
		List<String> list = new ArrayList<String>();
		if(statuses!=null){
			for (ApprovalStatus status: statuses) {
				list.add(status.getDisplayName());
			}
			
		}
		return list;
	}
	
	/**
	 * Only PENDING, APPROVED and REJECTED get nonzero codes (1, 2, 3); ALL, combined statuses and
	 * unknown strings all give 0. For example, "APPROVED" gives 2, while "FORWARDED" or "foo"
	 * gives 0.
	 */
	public static Integer findIntegerByValue(String value) {
		Integer intValue = 0;
		for (ApprovalStatus status: ApprovalStatus.values()) {
			if (status.name().equals(value)) {
				switch (status) {
				case PENDING:
					intValue = 1;
					break;

				case APPROVED:
					intValue = 2;
					break;
				case REJECTED:
					intValue = 3;
					break;

				case ALL:
					intValue = 0;
					break;

				default:
					break;
				}
				return intValue;
			}
		}
		return intValue;
	}

	/**
	 * Three-way answer: true for APPROVED, false for REJECTED, and null both for PENDING and for
	 * any other string, so callers must handle null before unboxing.
	 */
	public static Boolean getIsApprovedFromApprovalStatus(String approvalStatus) {
		if(CompareUtils.isEqual(approvalStatus, APPROVED.getName())){
			return true;
		}else if(CompareUtils.isEqual(approvalStatus, REJECTED.getName())){
			return false;
		}else if(CompareUtils.isEqual(approvalStatus, PENDING.getName())){
			return null;
		}else{
			return null;
		}
	}
}
