/*
 * Holds the fixed strings and numbers the rest of the app reads by name: web endpoint addresses,
 * text keys, and a few timing values and request codes. Each endpoint address is built by
 * appending a path to one of two base addresses. Nothing here runs logic. Every field is static,
 * and all but UserPhoto are final. The final ones are initialized with constant expressions, so
 * the compiler copies their values into each class that reads them, and an edited value takes
 * effect only in classes recompiled against it.
 */
package com.zalrotec.trackE.WebApi;

/**
 * Holds constants only. Every member is static, so callers read them through the class name and no
 * per-instance state exists.
 */
public class ServerAPI {

    /**
     * Equals the HTTP 401 Unauthorized status code. Because it is an int constant, a numeric
     * response status can be compared with it directly, without parsing or conversion.
     */
    public static final int AuthorizationCode = 401;
    /**
     * Unlike every other field here it is not final, so any class can reassign it at run time and
     * all readers share that one static slot. It is also not a compile-time constant, so readers
     * always see its current value rather than a copy fixed when they were compiled.
     */
    public static String UserPhoto = "UserPhoto";

    /**
     * The first of the two base addresses, used only by the last three endpoint fields in the
     * class, so changing it moves those three and no others. It ends with a slash, so appending a
     * path that has no leading slash gives exactly one separator.
     */
    public static final String MainURL = "https://api-legacy.example/";
    /**
     * Base for every endpoint field except the last three. Fields that use it must stay declared
     * below it, because Java rejects a simple-name forward reference in a static field
     * initializer. Example: this base plus "Task/GetUser" gives the base followed directly by
     * Task/GetUser, with the base's trailing slash as the only separator. Adding a leading slash
     * to a path would produce a double slash.
     */
    public static final String MainNewURL = "https://api-main.example/api/";
    /**
     * Points at the Task path. GetUserURL further down points at the GPSTracking path, so the two
     * similarly named fields address different endpoints and are not interchangeable.
     */
    public static final String GetUser=MainNewURL+"Task/GetUser";
    public static final String SplashURL=MainNewURL+"Account/CheckUserIsActive";
    public static final String LoginURL=MainNewURL+"Account/Login";
    public static final String ClientURL= MainNewURL+ "Client/GetClientDetails";
    public static final String EmployeeDetailsURL= MainNewURL + "Employee/GetEmployeeDetails";
    public static final String GetTaskDetailURL= MainNewURL + "Task/GetTaskDetail";
    public static final String GetTaskDetailByIdURL= MainNewURL + "Task/GetTaskDetailById";
    public static final String DeleteTaskURL= MainNewURL + "Task/DeleteTask";
    public static final String PendingTaskURL= MainNewURL + "Task/PendingTask";
    public static final String CompleteTaskURL= MainNewURL + "Task/CompleteTask";
    public static final String CloseTaskURL= MainNewURL + "Task/CloseTask";
    public static final String NotificationByUserURL= MainNewURL + "Notification/NotificationByUser";
    public static final String LeaveDetailURL= MainNewURL + "Leave/GetLeaveDetailById";
    public static final String CancelLeaveURL= MainNewURL + "Leave/CancelLeave";
    public static final String DeleteLeaveURL= MainNewURL + "Leave/DeleteLeave";
    public static final String CheckInOutURL = MainNewURL + "Attendance/CheckInOut";
    public static final String GetLeaveDetailURL = MainNewURL + "Leave/GetLeaveDetail";
    public static final String GetVisitListURL = MainNewURL + "Visit/GetVisitList";
    public static final String GetVisitDetailByIdURL = MainNewURL + "Visit/GetVisitDetailById";
    public static final String GetVisitDetailURL = MainNewURL + "Visit/GetVisitDetail";
    public static final String GetCurrentVisitDetailURL = MainNewURL + "Visit/GetCurrentVisitDetail";
    public static final String StartUnplanVisitURL = MainNewURL + "Visit/StartUnplanVisit";
    public static final String StartVisitURL = MainNewURL + "Visit/StartVisit";
    /**
     * The field name says Track but the path segment says Travel. To match this field against the
     * endpoint it calls, search by the path string rather than the field name. The same holds for
     * EndTrackURL.
     */
    public static final String StartTrackURL=MainNewURL+"Visit/StartTravel";
    public static final String EndTrackURL=MainNewURL+"Visit/EndTravel";
    public static final String EndVisitURL=MainNewURL+"Visit/EndVisit";
    public static final String ApplyForLeaveURL= MainNewURL + "Leave/ApplyForLeave";
    public static final String ChangePasswordURL= MainNewURL + "Account/ChangePassword";
    public static final String ForgotPasswordURL= MainNewURL + "Account/ForgotPassword";
    public static final String VisitReportURL= MainNewURL + "Visit/VisitReport";
    public static final String GetVisitLatLongURL= MainNewURL + "Visit/GetVisitLatLong";
    public static final String GetUserLastLocationURL= MainNewURL + "GPSTracking/GetUserLastLocation";
    public static final String GetUserRouteDetailURL= MainNewURL + "GPSTracking/GetUserRouteDetail";
    /**
     * Same final segment as GetUser near the top but under GPSTracking rather than Task, so
     * choosing between the two picks a different endpoint.
     */
    public static final String GetUserURL= MainNewURL + "GPSTracking/GetUser";
    public static final String ApproveLeaveURL= MainNewURL + "Leave/ApproveLeave";
    public static final String ManageUserURL= MainNewURL + "Employee/ManageUser";
    public static final String CheckAlreadyCheckInURL= MainNewURL + "Attendance/CheckAlreadyCheckIn";
    /**
     * Shares its path with GetAttendanceReportURL at the end of the class. This one uses
     * MainNewURL and that one uses MainURL, so the two differ only in host, and the field a caller
     * picks decides which server answers.
     */
    public static final String GetAttendanceReportNewURL=MainNewURL+"Attendance/GetAttendanceReport";
    public static final String DeleteEmployeeURL= MainNewURL + "Employee/DeleteEmployee";
    public static final String AddEditTaskURL= MainNewURL + "Task/AddEditTask";
    public static final String AddClientURL= MainNewURL + "Client/AddClientDetail";
    public static final String AddClientAddressURL= MainNewURL + "Client/AddClientAddress";
    public static final String DeleteClientAddressURL= MainNewURL + "Client/DeleteClientAddress";
    public static final String DeleteContactPersonURL= MainNewURL + "Client/DeleteContactPerson";
    public static final String AddContactPersonURL= MainNewURL + "Client/AddContactPerson";
    public static final String DeleteClientURL= MainNewURL + "Client/DeleteClient";
    public static final String DeleteClientDetailURL= MainNewURL + "Client/DeleteClientDetailById";
    public static final String GetClientsIdURL= MainNewURL + "Client/GetClients";
    public static final String AddEditEmployeeURL= MainNewURL + "Employee/AddEditEmployee";
    public static final String AddVisitDetailURL= MainNewURL + "Visit/AddVisitDetail";
    public static final String GetClientDetailsById= MainNewURL + "Client/GetClientDetailsById";
    public static final String GetCityStateListURL= MainNewURL + "Client/GetCityStateList";
    public static final String DeleteVisitURL= MainNewURL + "Visit/DeleteVisit";
    public static final String VisitHistoryURL= MainNewURL + "Visit/VisitHistory";
    public static final String GetPriorityListAPI= MainNewURL + "Admin/GetPriorityList";
    public static final String GetCallTypesListAPI= MainNewURL + "Admin/GetCallTypesList";
    public static final String AddCallDetailURL= MainNewURL + "Call/AddCallDetail";
    /**
     * From here on the fields are mostly text keys rather than addresses. For most of them the
     * value equals the field name letter for letter, so renaming the Java field changes nothing a
     * reader sees, but editing the string changes the key that every user of the constant works
     * with.
     */
    public static final String Elite_VMS_API = "Elite_VMS_API";
    /**
     * The text key IMEINo is unrelated to ClearIMEIURL further down, which is a full address. One
     * is a short key and the other is an endpoint.
     */
    public static final String IMEINo= "IMEINo";
    public static final String GPS="GPS";
    public static final String  Provider="Provider";
    public static final String  AddressList="AddressList";
    public static final String  Address="Address";
    public static final String  City="City";
    public static final String  State="State";
    public static final String  Pincode="Pincode";
    public static final String  ClientId="ClientId";
    public static final String  AddressId="AddressId";
    public static final String  FirstName="FirstName";
    public static final String  MiddleName="MiddleName";
    public static final String  LastName="LastName";
    public static final String  MobileNo="MobileNo";
    public static final String  Email="Email";
    public static final String  Designation="Designation";
    public static final String  ContactPersonList="ContactPersonList";
    public static final String  ContactPersonId="ContactPersonId";
    public static final String  OwnerName="OwnerName";
    public static final String  ClientDetailId="ClientDetailId";
    public static final String  Image="Image";
    public static final String  OwnerMobileNo1="OwnerMobileNo1";
    public static final String  OwnerMobileNo2="OwnerMobileNo2";
    public static final String  Photo="Photo";
    public static final String  SelectionLimit="SelectionLimit";
    public static final String  UserList="UserList";
    public static final String  UserName="UserName";
    public static final String  Role="Role";
    public static final String  Status="Status";
    public static final String  Remark="Remark";
    public static final String  LeaveId="LeaveId";
    public static final String  AttendanceDate="AttendanceDate";
    public static final String  Brand="Brand";
    public static final String  Date="Date";
    /**
     * These three leave keys and the three EMP-suffixed ones further down are six distinct
     * strings. Using a plain key where an EMP-suffixed one is expected reads or writes a different
     * value, with no error to flag the mix-up.
     */
    public static final String  ApprovedLeavePref="ApprovedLeavePref";
    public static final String  RejectedLeavePref="RejectedLeavePref";
    public static final String  CancelledLeavePref="CancelledLeavePref";
    public static final String  IsForgotPwd="IsForgotPwd";
    public static final String  Message="Message";
    public static final String  Token="Token";
    public static final String  Success="Success";
    public static final String  Error="Error";
    public static final String  PhoneNumber="PhoneNumber";
    /**
     * Field name and value differ: it holds "ForgotPassword", the same text as the last segment of
     * ForgotPasswordURL. The two are still independent constants, so changing one leaves the other
     * as it was. It is also distinct from Forgot on the next line.
     */
    public static final String  Forgot_Pref="ForgotPassword";
    public static final String  Forgot="Forgot";
    /**
     * A field named String. Inside this class, where a bare String in an expression could be read
     * as either a variable or a type, Java picks the variable, so an expression such as
     * String.valueOf(x) written here resolves through this field. Type positions, such as every
     * declaration in this class, are unaffected.
     */
    public static final String  String="String";
    public static final String  OldPwd="OldPwd";
    public static final String  NewPwd="NewPwd";
    public static final String  Description="Description";
    public static final String  SelectionMin="SelectionMin";
    public static final String  Latitude="Latitude";
    public static final String  Longitude="Longitude";
    public static final String  VisitId="VisitId";
    public static final String  UserId="UserId";
    public static final String  ApprovedLeaveEMPPref="ApprovedLeaveEMPPref";
    public static final String  CancelledLeaveEMPPref="CancelledLeaveEMPPref";
    public static final String  RejectedLeaveEMPPref="RejectedLeaveEMPPref";
    /**
     * Distinct from Authorization and from Token. The three strings never compare equal, so each
     * must be used where its exact text is expected.
     */
    public static final String  AuthorizationToken="AuthorizationToken";
    /**
     * Endpoint addresses also sit among the text keys, so a search limited to names ending in URL
     * misses some. GetUser, GetToken, GetClientDetailsById, GetPriorityListAPI,
     * GetCallTypesListAPI and HomeEmployeeAPI are addresses too. Elite_VMS_API, despite its
     * suffix, is a plain text value.
     */
    public static final String  ClearIMEIURL=MainNewURL+"Account/ClearIMEI";
    public static final String  LogOutURL=MainNewURL+"Account/LogOut";
    public static final String  APIKey="APIKey";
    public static final String  AndroidAPICode="AndroidAPICode";
    /**
     * Unlike the surrounding values it contains spaces and reads as a phrase. Any comparison with
     * it must match the whole phrase exactly, including the spaces and letter case.
     */
    public static final String  RefreshTokenFail="Refresh Token Fail";
    /**
     * Fromdate and fromDate further down are separate strings that differ from this one only in
     * letter case. Java string equality is case-sensitive, so none of the three matches another,
     * and each must be used where its own spelling is expected. ToDate, Todate and toDate follow
     * the same pattern.
     */
    public static final String  FromDate="FromDate";
    public static final String  ToDate="ToDate";
    public static final String  IsUserActive="IsUserActive";
    public static final String  IsNoDue="IsNoDue";
    public static final String  IsVisitDistance="IsVisitDistance";
    public static final String  IsValidVersion="IsValidVersion";
    public static final String  IsLastLocation="IsLastLocation";
    public static final String  IsAttedanceSelfie="IsAttedanceSelfie";
    public static final String  IsAttendanceManage="IsAttendanceManage";
    public static final String  IsLeaveManage="IsLeaveManage";
    public static final String  IsSelfieOption="IsSelfieOption";
    public static final String  TaskId="TaskId";
    public static final String  TaskName="TaskName";
    public static final String  StartDate="StartDate";
    public static final String  DueDate="DueDate";
    public static final String  Priority="Priority";
    public static final String  CompanyId="CompanyId";
    public static final String  CompanyName="CompanyName";
    public static final String  EmployeeId="EmployeeId";
    /**
     * Pending, Completed and Closed are separate keys from the PendingTaskURL, CompleteTaskURL and
     * CloseTaskURL addresses above. These hold only the bare words.
     */
    public static final String  Pending="Pending";
    public static final String  Completed="Completed";
    public static final String  Closed="Closed";
    public static final String  ReliverTo="ReliverTo";
    public static final String  RequestType="RequestType";
    public static final String  UserCSV="UserCSV";
    public static final String  AssingToUser="AssingToUser";
    public static final String  SearchFromDate="SearchFromDate";
    public static final String  SearchToDate="SearchToDate";
    public static final String  AssingBy="AssingBy";
    public static final String  CompleteBy="CompleteBy";
    public static final String  CompleteDate="CompleteDate";
    public static final String  CloseBy="CloseBy";
    public static final String  CloseDate="CloseDate";
    /**
     * Id and the later id are two strings that differ only in the first letter's case, so they are
     * never equal to each other.
     */
    public static final String  Id="Id";
    public static final String  VisitType="VisitType";
    public static final String  VisitDate="VisitDate";
    public static final String  VisitStartDate="VisitStartDate";
    public static final String  VisitPlanDate="VisitPlanDate";
    public static final String  StartAddress="StartAddress";
    public static final String  EndAddress="EndAddress";
    public static final String  StartTime="StartTime";
    public static final String  EndTime="EndTime";
    public static final String  Time="Time";
    public static final String  StartLatitude="StartLatitude";
    public static final String  StartLongitude="StartLongitude";
    public static final String  EndLatitude="EndLatitude";
    public static final String  EndLongitude="EndLongitude";
    public static final String  Distance="Distance";
    public static final String  TrackStartAddress="TrackStartAddress";
    public static final String  TrackEndAddress="TrackEndAddress";
    public static final String  TrackStartLatitude="TrackStartLatitude";
    public static final String  TrackStartLongitude="TrackStartLongitude";
    public static final String  TrackEndLatitude="TrackEndLatitude";
    public static final String  TrackEndLongitude="TrackEndLongitude";
    public static final String  OutLatitude="OutLatitude";
    public static final String  OutLongitude="OutLongitude";
    public static final String  InLatitude="InLatitude";
    public static final String  InLongitude="InLongitude";
    public static final String  Data="Data";
    /**
     * CheckIn and CheckOut here, and checkIn and checkOut further down, form two case-variant
     * pairs. The capitalized and lower-case forms are different strings.
     */
    public static final String  CheckIn="CheckIn";
    public static final String  CheckOut="CheckOut";
    public static final String  Admin="Admin";
    public static final String  Employee="Employee";
    public static final String  IsPhotoRemove="IsPhotoRemove";
    public static final String  ImageFile="ImageFile";
    public static final String  DeletedImageId="DeletedImageId";
    public static final String  TrackStartTime="TrackStartTime";
    public static final String  TrackEndTime="TrackEndTime";
    public static final String  TrackDutation="TrackDutation";
    /**
     * Despite lacking a URL suffix, this is a full endpoint address on MainNewURL. RefreshToken on
     * the next line is only the bare text RefreshToken.
     */
    public static final String  GetToken=MainNewURL+"Account/GetToken";
    public static final String  RefreshToken="RefreshToken";
    public static final String  FCMToken="FCMToken";
    public static final String  VisitDetail="VisitDetail";
    public static final String  Reminder="Reminder";
    public static final String  FileName="FileName";
    public static final String  lstTask="lstTask";
    public static final String  lstDescription="lstDescription";
    public static final String  identity="identity";
    /**
     * These two values add a prefix that the field names lack, so anything stored under them can
     * be found only through these exact strings, not through the field names.
     */
    public static final String Tokan__Pref = "Visit_Tokan_Pref";
    public static final String Tokan_Key = "Visit_Tokan_regId";
    public static final String Authorization = "Authorization";
    /**
     * Holds "Reminder_ID", which differs from both Reminder and reminder. Reading an extra stored
     * under this key with either of those keys finds nothing.
     */
    public static final String EXTRA_REMINDER_ID = "Reminder_ID";
    public static final String  BackPhoto = "BackPhoto";
    public static final String  CallCharge = "CallCharge";
    public static final String  CallPlanDate = "CallPlanDate";
    public static final String  CallType = "CallType";
    public static final String  CameraPermission = "CameraPermission";
    public static final String  Client = "Client";
    public static final String  Duration = "Duration";
    public static final String  EndDate = "EndDate";
    public static final String  Files = "Files";
    /**
     * A third case variant of the from-date key, alongside FromDate and fromDate. Todate below
     * does the same for the to-date key.
     */
    public static final String  Fromdate = "Fromdate";
    public static final String  FrontPhoto = "FrontPhoto";
    public static final String  Gallery = "Gallery";
    public static final String  GpsTrackTimeInterval = "GpsTrackTimeInterval";
    public static final String  Header = "Header";
    public static final String  LocationPermission = "LocationPermission";
    public static final String  Mobile1 = "Mobile1";
    public static final String  Name = "Name";
    public static final String  Password = "Password";
    public static final String  PhoneNo1 = "PhoneNo1";
    public static final String  PhoneNo2 = "PhoneNo2";
    public static final String  PhoneNumber2 = "PhoneNumber2";
    public static final String  PhoneStatePermission = "PhoneStatePermission";
    /**
     * PinCode, Pincode and pincode are three separate strings. The capital C here is the only
     * difference from Pincode above.
     */
    public static final String  PinCode = "PinCode";
    public static final String  Reason = "Reason";
    public static final String  Screen = "Screen";
    public static final String  SelectUserId = "SelectUserId";
    public static final String  Self = "Self";
    public static final String  StoragePermission = "StoragePermission";
    public static final String  SupportEmail = "SupportEmail";
    public static final String  SupportMobile = "SupportMobile";
    public static final String  SupportWebsite = "SupportWebsite";
    public static final String  SupportWhatsApp = "SupportWhatsApp";
    public static final String  Todate = "Todate";
    public static final String  Type = "Type";

    /**
     * FASTEST_UPDATE_INTERVAL is exactly half of this value and MAX_WAIT_TIME exactly twice it:
     * 9000 / 2 = 4500 and 9000 * 2 = 18000. Each is its own literal, so changing one does not
     * rescale the others, and the halves-and-doubles relation holds only if all three are edited
     * together.
     */
    public static final long UPDATE_INTERVAL = 9000L;
    public static final long FASTEST_UPDATE_INTERVAL = 4500L;
    public static final long MAX_WAIT_TIME = 18000L;
    /**
     * A fixed int. Code that compares a returned request code should read this constant rather
     * than repeat the number, so a change here stays consistent across those checks.
     */
    public static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Its value uses lower case and hyphens, unlike the other keys, so it matches only this exact
     * spelling.
     */
    public static final String MESSENGER_INTENT_KEY = "msg-intent-key";
    /**
     * APP_Pref and VisitFilterPref hold values that differ from their field names. Stored data is
     * keyed by the strings "VisitManagment" and "VisitFilter", not by the Java names.
     */
    public static final String APP_Pref = "VisitManagment";
    public static final String VisitFilterPref= "VisitFilter";

    public static final String  MaxUploadImage = "MaxUploadImage";
    /**
     * From here most keys begin with a lower-case letter, and many repeat an earlier key with only
     * the first letter's case changed, such as userId here and UserId above. Java compares strings
     * case-sensitively, so such a pair never matches, and each reader must use the spelling the
     * data it handles actually carries.
     */
    public static final String  userId = "userId";
    public static final String  visitDate = "visitDate";
    public static final String  userName = "userName";
    public static final String  visitList = "visitList";
    public static final String  visitId = "visitId";
    public static final String  startDate = "startDate";
    public static final String  startTime = "startTime";
    public static final String  address = "address";
    public static final String  status = "status";
    public static final String  scheduledVisit = "scheduledVisit";
    public static final String  pendingVisit = "pendingVisit";
    public static final String  currentVisit = "currentVisit";
    public static final String  visitDetail = "visitDetail";
    public static final String  fullAddress = "fullAddress";
    public static final String  city = "city";
    public static final String  state = "state";
    public static final String  pincode = "pincode";
    public static final String  latitude = "latitude";
    public static final String  longitude = "longitude";
    public static final String  phoneNo1 = "phoneNo1";
    public static final String  phoneNo2 = "phoneNo2";
    public static final String  taskId = "taskId";
    public static final String  photo = "photo";
    public static final String  ownerName = "ownerName";
    public static final String  ownerMobileNo1 = "ownerMobileNo1";
    public static final String  ownerMobileNo2 = "ownerMobileNo2";
    public static final String  firstName = "firstName";
    public static final String  client = "client";
    public static final String  ownerNumber1 = "ownerNumber1";
    public static final String  ownerNumber2 = "ownerNumber2";
    public static final String  midleName = "midleName";
    public static final String  lastName = "lastName";
    public static final String  mobileNo = "mobileNo";
    public static final String  email = "email";
    public static final String  designation = "designation";
    public static final String  otherClientAddress = "otherClientAddress";
    public static final String  contactPersonList = "contactPersonList";
    public static final String  documentList = "documentList";
    public static final String  visitType = "visitType";
    public static final String  satus = "satus";
    public static final String  imageUrl = "imageUrl";
    public static final String  header = "header";
    public static final String  text = "text";
    public static final String  priorityList = "priorityList";
    public static final String  assignUser = "assignUser";
    public static final String  assingBy = "assingBy";
    public static final String  taskName = "taskName";
    public static final String  otherPartyName = "otherPartyName";
    public static final String  callType = "callType";
    public static final String  visitStartDate = "visitStartDate";
    public static final String  visitEndDate = "visitEndDate";
    public static final String  priority = "priority";
    public static final String  fromDate = "fromDate";
    public static final String  toDate = "toDate";
    public static final String  isHalfDay = "isHalfDay";
    public static final String  reminder = "reminder";
    public static final String  reliverTo = "reliverTo";
    public static final String  applyDate = "applyDate";
    public static final String  requestType = "requestType";
    public static final String  leaveId = "leaveId";
    public static final String  startAddress = "startAddress";
    public static final String  endAddress = "endAddress";
    public static final String  remark = "remark";
    public static final String  token = "token";
    public static final String  role = "role";
    public static final String  refreshToken = "refreshToken";
    public static final String  message = "message";
    public static final String  success = "success";
    public static final String  filePath = "filePath";
    public static final String  attendanceId = "attendanceId";
    public static final String  checkOutTime = "checkOutTime";
    public static final String  checkInTime = "checkInTime";
    public static final String  attendanceDate = "attendanceDate";
    public static final String  totalWO = "totalWO";
    public static final String  totalHL = "totalHL";
    public static final String  totalAB = "totalAB";
    public static final String  totalL = "totalL";
    public static final String  totalPR = "totalPR";
    public static final String  attendanceDetail = "attendanceDetail";
    public static final String  checkIn = "checkIn";
    public static final String  checkOut = "checkOut";
    public static final String  time = "time";
    public static final String  notificationType = "notificationType";
    public static final String  holidayName = "holidayName";
    public static final String  holidayDate = "holidayDate";
    public static final String  notificationData = "notificationData";
    public static final String  notificationTitle = "notificationTitle";
    public static final String  count = "count";
    public static final String  data = "data";
    public static final String  visitPlanDate = "visitPlanDate";
    public static final String  statusByName = "statusByName";
    public static final String  distance = "distance";
    public static final String  duration = "duration";
    public static final String  visitBy = "visitBy";
    public static final String  addressId = "addressId";
    public static final String  addressList = "addressList";
    public static final String  contactPersonId = "contactPersonId";
    public static final String  phoneNumber = "phoneNumber";
    public static final String  clientDetailId = "clientDetailId";
    public static final String  reason = "reason";
    public static final String  taskImages = "taskImages";
    public static final String  dueDate = "dueDate";
    public static final String  taskImageId = "taskImageId";
    public static final String  endDate = "endDate";
    /**
     * The capitalized Android sits inside the lower-case run. It is a separate string from any
     * lower-case form.
     */
    public static final String  Android = "Android";
    public static final String  gpsTrackTimeInterval = "gpsTrackTimeInterval";
    public static final String  topicDetails = "topicDetails";
    public static final String  topicName = "topicName";
    public static final String  inActiveDate = "inActiveDate";
    public static final String  clientId = "clientId";
    public static final String  clientName = "clientName";
    public static final String  statusBy = "statusBy";
    public static final String  visitStartTime = "visitStartTime";
    public static final String  callTypeList = "callTypeList";
    public static final String  isInActive = "isInActive";
    public static final String  isAttedanceSelfie = "isAttedanceSelfie";
    public static final String  isAttendanceManage = "isAttendanceManage";
    public static final String  isSelfieOption = "isSelfieOption";
    public static final String  isLeaveManage = "isLeaveManage";
    public static final String  isActive = "isActive";
    public static final String  backPhoto = "backPhoto";
    public static final String  frontPhoto = "frontPhoto";
    public static final String  isPlanned = "isPlanned";
    public static final String  cityList = "cityList";
    public static final String  stateList = "stateList";
    public static final String  notificationDetail = "notificationDetail";
    /**
     * The value ends with a space, so appending a token directly puts a separator between them:
     * bearer + "abc" gives "bearer abc". Trimming the value would join the two words with nothing
     * in between.
     */
    public static final String  bearer = "bearer ";
    public static final String  closeBy = "closeBy";
    public static final String  closeDate = "closeDate";
    public static final String  companyId = "companyId";
    public static final String  companyName = "companyName";
    public static final String  completeBy = "completeBy";
    public static final String  completeDate = "completeDate";
    public static final String  description = "description";
    public static final String  endTime = "endTime";
    public static final String  error = "error";
    public static final String  holidayDetailId = "holidayDetailId";
    public static final String  holidayId = "holidayId";
    public static final String  id = "id";
    public static final String  inActiveBy = "inActiveBy";
    public static final String  isForgotPwd = "isForgotPwd";
    public static final String  isNoDue = "isNoDue";
    public static final String  isPending = "isPending";
    public static final String  isUserActive = "isUserActive";
    public static final String  isValidVersion = "isValidVersion";
    public static final String  isVisitDistance = "isVisitDistance";
    public static final String  maxUploadImage = "maxUploadImage";
    public static final String  mobile1 = "mobile1";
    /**
     * name here and Name above are case variants, so they are distinct strings.
     */
    public static final String  name = "name";
    public static final String  notificationCount = "notificationCount";
    public static final String  pendingLeave = "pendingLeave";
    public static final String  pendingTask = "pendingTask";
    public static final String  phoneNumber2 = "phoneNumber2";
    public static final String  sentDate = "sentDate";
    public static final String  supportEmail = "supportEmail";
    public static final String  supportMobile = "supportMobile";
    public static final String  supportWebsite = "supportWebsite";
    public static final String  supportWhatsApp = "supportWhatsApp";
    public static final String  trackDate = "trackDate";
    public static final String  trackDutation = "trackDutation";
    public static final String  trackEndAddress = "trackEndAddress";
    public static final String  trackEndTime = "trackEndTime";
    public static final String  trackStartAddress = "trackStartAddress";
    public static final String  trackStartTime = "trackStartTime";
    public static final String  type = "type";
    public static final String  visitImages = "visitImages";
    public static final String  AppVersion = "AppVersion";
    public static final String  OSVersion = "OSVersion";
    public static final String  OS = "OS";
    public static final String  DeviceName = "DeviceName";
    public static final String  ModelNo = "ModelNo";
    public static final String  DeviceModel = "DeviceModel";
    public static final String  IsAdmin = "IsAdmin";

    public static final String  workStatus = "workStatus";
    public static final String  YearID = "YearID";
    public static final String  HolidayID = "HolidayID";
    public static final String  HolidayDetailID = "HolidayDetailID";
    public static final String  HolidayName = "HolidayName";
    public static final String  HolidayDate = "HolidayDate";
    /**
     * An address despite its API suffix, built on MainNewURL like the holiday endpoints that
     * follow.
     */
    public static final String  HomeEmployeeAPI = MainNewURL+"Admin/GetDashbordPendingData";
    public static final String  GetHolidayURL = MainNewURL+"Holiday/GetHoliday";
    public static final String  GetHolidayDetailURL = MainNewURL+"Holiday/GetHolidayDetail";
    public static final String  AddEditHolidayURL = MainNewURL+"Holiday/AddEditHoliday";
    public static final String  AddEditHolidayDetailURL = MainNewURL+"Holiday/AddEditHolidayDetail";
    public static final String  DeleteHolidayURL = MainNewURL+"Holiday/DeleteHoliday";
    public static final String  DeleteHolidayDetailURL = MainNewURL+"Holiday/DeleteHolidayDetail";
    /**
     * The last three endpoints are the only fields built on MainURL. Changing MainNewURL leaves
     * them untouched, and GetAttendanceReportURL reaches a different host from
     * GetAttendanceReportNewURL even though both end in the same path.
     */
    public static final String  AddGPSTrackingDetailURL = MainURL+"GPSTracking/AddGPSTrackingDetail";
    public static final String  GetAttendanceReportURL = MainURL+"Attendance/GetAttendanceReport";
    public static final String  GetMontlyVisitReportURL = MainURL+"Employee/GetMontlyVisitReport";

}
