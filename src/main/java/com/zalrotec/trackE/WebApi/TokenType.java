/*
 * Gathers shared text keys and two integer codes as static fields of one class, so they can be
 * read by name instead of repeating literals. Each String field holds text identical to its own
 * name, with one exception where a space is inserted, so most keys can be predicted from the field
 * name. None of the fields is final, so each is an ordinary mutable static rather than a
 * compile-time constant.
 */
package com.zalrotec.trackE.WebApi;

/**
 * Only static members are declared, so no instance is needed to read any key.
 */
public class TokenType {
    /**
     * Because this field is not final, it cannot be a case label in a switch, and an assignment
     * anywhere changes the value every reader sees; the same holds for every field here.
     */
    public static String LeaveData="LeaveData";
    public static String CancelLeave="CancelLeave";
    public static String LeaveDelete="LeaveDelete";
    public static String NotificationData="NotificationData";

    public static String VisitData="VisitData";
    public static String ClientId="ClientId";
    public static String EmployActive="EmployActive";
    public static String EmployReset="EmployReset";
    /**
     * CallType and CallTypes below differ only by the trailing s, so their values are distinct
     * strings that never compare equal.
     */
    public static String CallType="CallType";
    public static String KYC="KYC";
    public static String KYCAPI="KYCAPI";
    public static String ImageKYC="ImageKYC";
    public static String NameKYC="NameKYC";
    public static String Identification="Identification";
    public static String HolidayName="HolidayName";
    public static String View="View";
    public static String Edit="Edit";
    public static String UserLastLocation="UserLastLocation";
    public static String StartTrack="StartTrack";
    public static String EndTrack="EndTrack";
    public static String ClientAddEdit="ClientAddEdit";
    public static String ClientDelete="ClientDelete";
    public static String ClientDocumentsDelete="ClientDocumentsDelete";
    public static String CompanyNameList="CompanyNameList";
    public static String CompanyList="CompanyList";
    public static String EmployeeList="EmployeeList";
    public static String EmployDelete="EmployDelete";
    public static String EmployAddEdit="EmployAddEdit";
    public static String UnplannedVisit="UnplannedVisit";
    public static String ClientModal="ClientModal";
    public static String ContactPersonModal="ContactPersonModal";
    public static String CallTypes="CallTypes";
    public static String ClientList="ClientList";
    public static String VisitReport="VisitReport";
    public static String VisitLatLong="VisitLatLong";
    public static String PriorityList="PriorityList";
    public static String Assigned="Assigned";
    /**
     * Pending, PendingTask, Completed and CompletedTask are four separate values, so matching one
     * will not match another.
     */
    public static String Pending="Pending";
    /**
     * The value keeps the field's exact spelling, so comparisons must use this field or that exact
     * text.
     */
    public static String CheckInWithImag="CheckInWithImag";
    public static String VisitDelete="VisitDelete";
    public static String UserNameList="UserNameList";
    public static String CityStateList="CityStateList";
    public static String Client="Client";
    public static String Card="Card";
    public static String Address="Address";
    /**
     * Unlike every other String key, the value is not the field name: it contains a space, giving
     * "Contact Person".
     */
    public static String ContactPerson="Contact Person";
    public static String AddPerson="AddPerson";
    public static String AddAddress="AddAddress";
    public static String AddVisit="AddVisit";
    public static String Call="Call";
    public static String AddCall="AddCall";
    public static String AddEditTask="AddEditTask";
    public static String AddHolidayData="AddHolidayData";
    public static String AddEditHoliday="AddEditHoliday";
    public static String ClientDetail="ClientDetail";
    public static String HolidayDetail="HolidayDetail";
    public static String HolidayDelete="HolidayDelete";
    public static String ContactPersonDelete="ContactPersonDelete";
    public static String AddressDelete="AddressDelete";
    public static String VisitHistory="VisitHistory";
    public static String VisitList="VisitList";
    public static String AddressListModal="AddressListModal";
    public static String CloseTask="CloseTask";
    public static String UserRouteDetail="UserRouteDetail";
    public static String InProgress="InProgress";
    public static String DeleteTask="DeleteTask";
    public static String TaskDetail="TaskDetail";
    public static String Completed="Completed";
    public static String PendingTask="PendingTask";
    public static String CompletedTask="CompletedTask";
    public static String Add="Add";
    /**
     * The two image codes hold different numbers, 5678 and 1324, so a returned code can be told
     * apart by equality.
     */
    public static int INTENT_REQUEST_GET_IMAGES_B = 5678;
    public static int INTENT_REQUEST_GET_IMAGES_F = 1324;
    public static String Details="Details";
    public static String ApproveLeave="ApproveLeave";
    public static String EmployeeHome="EmployeeHome";
    public static String CheckIn="CheckIn";
    public static String AttendanceHistory="AttendanceHistory";
    public static String AdminHome="AdminHome";
    public static String CheckAttendance="CheckAttendance";
    public static String CheckInOut="CheckInOut";
    public static String ApplyForLeave="ApplyForLeave";
    public static String ApplyLeaveList="ApplyLeaveList";
    /**
     * A key added after this one should follow the same name-equals-value pattern so it stays
     * predictable.
     */
    public static String CurrentVisit="CurrentVisit";
}
